/*
 * An Rx callback tied to one UpdateGroupActivity and built only through of(), which returns it as
 * a raw Action1. It keeps a strong reference to the activity for as long as the action itself is
 * held.
 */
package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

/**
 * Passes each Throwable to UpdateGroupActivity.onUpdateGroupError. Other item types throw
 * ClassCastException.
 */
final class UpdateGroupCancelErrorAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupCancelErrorAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupCancelErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onUpdateGroupError((Throwable) o);
    }
}

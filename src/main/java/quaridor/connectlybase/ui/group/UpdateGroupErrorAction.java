/*
 * Bound at creation to a single UpdateGroupActivity and returned by of() as a raw Action1, so the
 * item type is checked only by the cast at run time. The activity stays referenced while the
 * action is held.
 */
package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

/**
 * Passes the emitted Throwable to UpdateGroupActivity.onImageUploadError. A non-Throwable item throws
 * ClassCastException.
 */
final class UpdateGroupErrorAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupErrorAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onImageUploadError((Throwable) o);
    }
}

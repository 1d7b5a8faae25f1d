/*
 * Created by of() for one UpdateGroupActivity and typed only as a raw Action1, so a wrong stream
 * type shows up only as a cast failure at run time; a null item reaches the activity as null.
 */
package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

/**
 * Passes each Throwable to UpdateGroupActivity.onDefaultThemeError. Other item types throw
 * ClassCastException.
 */
final class UpdateGroupFailureAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupFailureAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupFailureAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onDefaultThemeError((Throwable) o);
    }
}

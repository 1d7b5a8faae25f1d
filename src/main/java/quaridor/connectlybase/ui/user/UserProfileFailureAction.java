/*
 * Passes each item from an Rx stream to handleFailure on the profile activity, cast to Throwable.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class UserProfileFailureAction implements Action1 {
    private final UserProfileActivity activity;

    private UserProfileFailureAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UserProfileActivity activity) {
        return new UserProfileFailureAction(activity);
    }

    @Override
    public void call(Object o) {
        // A raw Action1 leaves this cast unchecked at compile time, so an item that is not a
        // Throwable throws ClassCastException here.
        activity.handleFailure((Throwable) o);
    }
}

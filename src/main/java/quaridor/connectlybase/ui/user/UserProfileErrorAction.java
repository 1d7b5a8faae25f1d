/*
 * Passes each item from an Rx stream to handleError on the profile activity, cast to Throwable.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class UserProfileErrorAction implements Action1 {
    private final UserProfileActivity activity;

    private UserProfileErrorAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UserProfileActivity activity) {
        return new UserProfileErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // A raw Action1 leaves this cast unchecked at compile time, so an item that is not a
        // Throwable throws ClassCastException here.
        activity.handleError((Throwable) o);
    }
}

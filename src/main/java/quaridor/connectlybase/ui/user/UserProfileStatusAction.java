/*
 * Passes each item from an Rx stream to showUserStatus on the profile activity after casting it to
 * UserStatus; an item of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.model.UserStatus;

import rx.functions.Action1;

final class UserProfileStatusAction implements Action1 {
    private final UserProfileActivity activity;

    private UserProfileStatusAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UserProfileActivity activity) {
        return new UserProfileStatusAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.showUserStatus((UserStatus) o);
    }
}

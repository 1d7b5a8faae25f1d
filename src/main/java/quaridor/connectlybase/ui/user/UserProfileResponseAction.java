/*
 * Passes each item from an Rx stream to handleResponse on the profile activity after casting it to
 * RestResponse; an item of any other type throws ClassCastException.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class UserProfileResponseAction implements Action1 {
    private final UserProfileActivity activity;

    private UserProfileResponseAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UserProfileActivity activity) {
        return new UserProfileResponseAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.handleResponse((RestResponse) o);
    }
}

/*
 * An Rx callback that casts each received value to RestResponse and passes it, with the activity
 * captured by create, to UserProfileActivity's static handleUserProfileResponse.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class UserProfileResponseAction2 implements Action1 {
    private final UserProfileActivity activity;

    private UserProfileResponseAction2(final UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final UserProfileActivity activity) {
        return new UserProfileResponseAction2(activity);
    }

    @Override
    public void call(final Object o) {
        UserProfileActivity.handleUserProfileResponse(activity, (RestResponse) o);
    }
}

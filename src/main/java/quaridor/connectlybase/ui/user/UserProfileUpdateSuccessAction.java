/*
 * Rx success callback that passes each RestResponse to UserProfileActivity.onJoinFormSubmitted;
 * despite its update-style name, it routes to the join-form submission handler and not to any
 * profile update method.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class UserProfileUpdateSuccessAction implements Action1<RestResponse> {
    private final UserProfileActivity activity;

    private UserProfileUpdateSuccessAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1<RestResponse> create(UserProfileActivity activity) {
        return new UserProfileUpdateSuccessAction(activity);
    }

    @Override
    public void call(RestResponse restResponse) {
        activity.onJoinFormSubmitted(restResponse);
    }
}

/*
 * Rx success callback that forwards each RestResponse to UserProfileActivity.onUserLoaded; passed
 * to subscribe together with UserProfileLoadErrorAction, it covers the success side of a user
 * load.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class UserProfileLoadSuccessAction implements Action1<RestResponse> {
    private final UserProfileActivity activity;

    private UserProfileLoadSuccessAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1<RestResponse> create(UserProfileActivity activity) {
        return new UserProfileLoadSuccessAction(activity);
    }

    @Override
    public void call(RestResponse restResponse) {
        activity.onUserLoaded(restResponse);
    }
}

/*
 * Rx callback that passes each emitted RestResponse to ProfileUpdateActivity.onSaveResponse; it
 * matches the upload result action in shape but routes to the save handler, so the two must not be
 * swapped when subscribing.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ProfileUpdateSuccessAction implements Action1<RestResponse> {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateSuccessAction(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action1<RestResponse> create(ProfileUpdateActivity activity) {
        return new ProfileUpdateSuccessAction(activity);
    }

    @Override
    public void call(RestResponse restResponse) {
        activity.onSaveResponse(restResponse);
    }
}

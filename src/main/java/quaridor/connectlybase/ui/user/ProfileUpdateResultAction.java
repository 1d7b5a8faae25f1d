/*
 * Rx callback that hands each emitted RestResponse to ProfileUpdateActivity.onUploadResponse; it
 * keeps only the activity reference, so one instance can serve repeated emissions from the same
 * subscription.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ProfileUpdateResultAction implements Action1<RestResponse> {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateResultAction(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action1<RestResponse> create(ProfileUpdateActivity activity) {
        return new ProfileUpdateResultAction(activity);
    }

    @Override
    public void call(RestResponse restResponse) {
        activity.onUploadResponse(restResponse);
    }
}

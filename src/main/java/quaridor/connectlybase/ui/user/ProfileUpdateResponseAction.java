/*
 * An Rx callback that casts each received value to RestResponse and passes it, with the activity
 * captured by create, to ProfileUpdateActivity.onProfileUpdateResponse; a value of any other type
 * throws ClassCastException.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ProfileUpdateResponseAction implements Action1 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateResponseAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateResponseAction(activity);
    }

    @Override
    public void call(final Object o) {
        ProfileUpdateActivity.onProfileUpdateResponse(activity, (RestResponse) o);
    }
}

package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.b.b_2;

final class ProfileUpdateResponseAction implements b_2 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateResponseAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateResponseAction(activity);
    }

    @Override
    public void call(final Object o) {
        // Expects a RestResponse; any other value fails the cast with ClassCastException before
        // onProfileUpdateResponse runs.
        ProfileUpdateActivity.onProfileUpdateResponse(activity, (RestResponse) o);
    }
}

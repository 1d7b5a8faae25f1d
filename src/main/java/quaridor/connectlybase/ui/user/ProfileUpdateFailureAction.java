package quaridor.connectlybase.ui.user;

import rx.b.b_2;

final class ProfileUpdateFailureAction implements b_2 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateFailureAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateFailureAction(activity);
    }

    @Override
    public void call(final Object o) {
        // Expects a Throwable, handed with the captured activity to onProfileUpdateFailure.
        ProfileUpdateActivity.onProfileUpdateFailure(activity, (Throwable) o);
    }
}

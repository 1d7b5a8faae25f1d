package quaridor.connectlybase.ui.user;

import rx.b.a_2;

final class ProfileUpdateCompleteAction implements a_2 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateCompleteAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static a_2 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateCompleteAction(activity);
    }

    @Override
    public void a() {
        // Takes no value and only hides the save progress indicator of the captured activity.
        activity.hideSaveProgress();
    }
}

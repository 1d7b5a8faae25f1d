/*
 * A zero-argument Rx action that calls hideSaveProgress on the activity captured by create; unlike
 * the Action1 handlers here, it receives no value.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action0;

final class ProfileUpdateCompleteAction implements Action0 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateCompleteAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateCompleteAction(activity);
    }

    @Override
    public void call() {
        activity.hideSaveProgress();
    }
}

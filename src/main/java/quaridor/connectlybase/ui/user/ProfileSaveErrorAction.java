/*
 * Forwards an Rx error to ProfileUpdateActivity.onSaveError, so a subscription's error callback
 * reaches the activity without an inline lambda; create is the only way to build one.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class ProfileSaveErrorAction implements Action1<Throwable> {

    private final ProfileUpdateActivity activity;

    private ProfileSaveErrorAction(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(ProfileUpdateActivity activity) {
        return new ProfileSaveErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onSaveError(throwable);
    }
}

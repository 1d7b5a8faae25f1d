/*
 * Parameterless Rx action that calls hideUploadProgress on the held ProfileUpdateActivity each
 * time it runs; instances are built only through create, because the constructor is private.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action0;

final class ProfileUpdateAction implements Action0 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateAction(ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(ProfileUpdateActivity activity) {
        return new ProfileUpdateAction(activity);
    }

    @Override
    public void call() {
        activity.hideUploadProgress();
    }
}

/*
 * An Rx callback that casts each value to Throwable and passes it, with the captured activity, to
 * ProfileUpdateActivity.onProfileUpdateFailure; it differs from ProfileUpdateErrorAction only in
 * the handler it calls.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class ProfileUpdateFailureAction implements Action1 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateFailureAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateFailureAction(activity);
    }

    @Override
    public void call(final Object o) {
        ProfileUpdateActivity.onProfileUpdateFailure(activity, (Throwable) o);
    }
}

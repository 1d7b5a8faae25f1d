/*
 * An Rx callback that casts each value to Throwable and passes it, with the captured activity, to
 * ProfileUpdateActivity.onProfileUpdateError; a value of any other type throws ClassCastException.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class ProfileUpdateErrorAction implements Action1 {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateErrorAction(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        ProfileUpdateActivity.onProfileUpdateError(activity, (Throwable) o);
    }
}

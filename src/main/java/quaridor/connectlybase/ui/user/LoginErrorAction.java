/*
 * An Rx callback that casts each received value to Throwable and hands it, with the activity given
 * to create, to LoginActivity.onLoginError.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    private final LoginActivity activity;

    private LoginErrorAction(final LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(final LoginActivity activity) {
        return new LoginErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        LoginActivity.onLoginError(activity, (Throwable) o);
    }
}

package quaridor.connectlybase.ui.user;

import rx.b.b_2;

final class LoginErrorAction implements b_2 {
    private final LoginActivity activity;

    private LoginErrorAction(final LoginActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(final LoginActivity activity) {
        return new LoginErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        // Expects a Throwable; other values fail the cast before onLoginError runs.
        LoginActivity.onLoginError(activity, (Throwable) o);
    }
}

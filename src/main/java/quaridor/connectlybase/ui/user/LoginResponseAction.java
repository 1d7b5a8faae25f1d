/*
 * An Rx callback that binds an activity and an email at creation. Each received value is cast to
 * RestResponse and passed with both to LoginActivity.onLoginResponse.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class LoginResponseAction implements Action1 {
    private final LoginActivity activity;
    /**
     * Fixed when create is called, so the same email goes with every response this action
     * receives.
     */
    private final String email;

    private LoginResponseAction(final LoginActivity activity, final String email) {
        this.activity = activity;
        this.email = email;
    }

    public static Action1 create(final LoginActivity activity, final String s) {
        return new LoginResponseAction(activity, s);
    }

    @Override
    public void call(final Object o) {
        LoginActivity.onLoginResponse(activity, email, (RestResponse) o);
    }
}

/*
 * Forwards each view click to LoginActivity's static onLoginClick. It passes the activity captured
 * by create and the clicked view, binding the listener to one activity instance.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    private LoginClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final LoginActivity activity) {
        return new LoginClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        LoginActivity.onLoginClick(activity, view);
    }
}

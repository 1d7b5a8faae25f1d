/*
 * Click listener that passes the email string it was built with, together with the clicked view,
 * to the profile activity's onEmailClick.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileEmailClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final String email;

    private UserProfileEmailClickListener(UserProfileActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    /**
     * Factory returning the listener typed as the plain View.OnClickListener interface.
     */
    public static View.OnClickListener create(UserProfileActivity activity, String email) {
        return new UserProfileEmailClickListener(activity, email);
    }

    @Override
    public void onClick(View view) {
        activity.onEmailClick(email, view);
    }
}

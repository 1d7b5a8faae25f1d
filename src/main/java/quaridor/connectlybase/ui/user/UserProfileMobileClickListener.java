/*
 * Click listener that passes the mobile string it was built with, together with the clicked view,
 * to the profile activity's onMobileClick.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileMobileClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final String mobile;

    private UserProfileMobileClickListener(UserProfileActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    /**
     * Factory returning the listener typed as the plain View.OnClickListener interface, the same
     * shape as the email listener's.
     */
    public static View.OnClickListener create(UserProfileActivity activity, String mobile) {
        return new UserProfileMobileClickListener(activity, mobile);
    }

    @Override
    public void onClick(View view) {
        activity.onMobileClick(mobile, view);
    }
}

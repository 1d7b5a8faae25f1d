/*
 * Forwards a view click to ProfileUpdateActivity's static onProfileUpdateClick, passing the
 * activity captured by create and the clicked view unchanged.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class ProfileUpdateClickListener implements View.OnClickListener {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateClickListener(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateClickListener(activity);
    }

    @Override
    public void onClick(final View view) {
        ProfileUpdateActivity.onProfileUpdateClick(activity, view);
    }
}

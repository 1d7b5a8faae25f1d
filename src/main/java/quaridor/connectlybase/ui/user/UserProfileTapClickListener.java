/*
 * Relays a click from any view it is attached to into onTapClick on the profile activity, passing
 * the clicked view through.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileTapClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private UserProfileTapClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserProfileActivity activity) {
        return new UserProfileTapClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onTapClick(view);
    }
}

/*
 * Relays a click from any view it is attached to into onOtherClick on the profile activity,
 * passing the clicked view through.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileOtherClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private UserProfileOtherClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserProfileActivity activity) {
        return new UserProfileOtherClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onOtherClick(view);
    }
}

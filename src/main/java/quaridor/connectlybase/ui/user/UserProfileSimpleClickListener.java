/*
 * Relays a click from any view it is attached to into onSimpleClick on the profile activity,
 * passing the clicked view through.
 */
package quaridor.connectlybase.ui.user;

import android.view.View;

final class UserProfileSimpleClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private UserProfileSimpleClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserProfileActivity activity) {
        return new UserProfileSimpleClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSimpleClick(view);
    }
}

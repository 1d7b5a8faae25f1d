/*
 * Click listener that passes the captured activity and the clicked view to the static
 * GroupSettingsActivity.dispatchPrivacyClick; it keeps no state besides the activity.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class GroupSettingsActivityClickListener implements View.OnClickListener {
    private final GroupSettingsActivity activity;

    private GroupSettingsActivityClickListener(GroupSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(GroupSettingsActivity activity) {
        return new GroupSettingsActivityClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        GroupSettingsActivity.dispatchPrivacyClick(activity, view);
    }
}

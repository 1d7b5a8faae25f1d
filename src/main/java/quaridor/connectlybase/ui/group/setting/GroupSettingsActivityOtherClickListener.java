/*
 * Click listener that passes the captured activity and the clicked view to the static
 * GroupSettingsActivity.dispatchNotificationClick; it keeps no state besides the activity.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class GroupSettingsActivityOtherClickListener implements View.OnClickListener {
    private final GroupSettingsActivity activity;

    private GroupSettingsActivityOtherClickListener(GroupSettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(GroupSettingsActivity activity) {
        return new GroupSettingsActivityOtherClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        GroupSettingsActivity.dispatchNotificationClick(activity, view);
    }
}

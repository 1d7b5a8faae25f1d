/*
 * Click listener that forwards taps on the blocked-users row to
 * GroupPrivacySettingsActivity.onBlockedUsersClick with the clicked view, keeping the activity as
 * its only state.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class GroupPrivacyClickListener implements View.OnClickListener {
    private final GroupPrivacySettingsActivity activity;

    private GroupPrivacyClickListener(GroupPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {
        return new GroupPrivacyClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        activity.onBlockedUsersClick(view);
    }
}

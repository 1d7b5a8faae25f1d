/*
 * Passes clicks on the group chat row, which is wired only for group admins, straight to
 * GroupPrivacySettingsActivity's package-private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class GroupChatClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private GroupChatClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new GroupChatClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 21, with level 3 as the default.
        activity.onGroupChatClick(view);
    }
}

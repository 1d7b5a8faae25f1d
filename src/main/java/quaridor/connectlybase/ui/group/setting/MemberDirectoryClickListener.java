/*
 * Passes clicks on the member directory row, which is wired only when canModerate passes, directly
 * to GroupPrivacySettingsActivity's package-private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class MemberDirectoryClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private MemberDirectoryClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new MemberDirectoryClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 22, with level 3 as the default.
        activity.onMemberDirectoryClick(view);
    }
}

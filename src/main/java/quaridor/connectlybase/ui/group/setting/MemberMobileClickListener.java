/*
 * Passes clicks on the mobile number row, which is wired only for sub-admins, directly to
 * GroupPrivacySettingsActivity's package-private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class MemberMobileClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private MemberMobileClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new MemberMobileClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 19, with level 3 as the default.
        activity.onMemberMobileClick(view);
    }
}

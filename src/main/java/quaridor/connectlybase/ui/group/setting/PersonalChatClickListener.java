/*
 * Passes clicks on the personal chat row, which is wired only for the group owner, directly to
 * GroupPrivacySettingsActivity's package-private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class PersonalChatClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private PersonalChatClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new PersonalChatClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 20, with level 3 as the default.
        activity.onPersonalChatClick(view);
    }
}

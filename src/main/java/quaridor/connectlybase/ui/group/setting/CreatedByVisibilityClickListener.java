/*
 * Forwards clicks on the created-by visibility row, which is wired only when canOverseeGroup
 * passes, to GroupPrivacySettingsActivity's private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class CreatedByVisibilityClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private CreatedByVisibilityClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new CreatedByVisibilityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 25, with level 3 as the default.
        GroupPrivacySettingsActivity.dispatchCreatedByVisibilityClick(activity, view);
    }
}

/*
 * Passes clicks on the info-visibility row, which is wired only when canAdminister passes,
 * directly to GroupPrivacySettingsActivity's package-private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class InfoVisibilityClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private InfoVisibilityClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new InfoVisibilityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 23, with level 3 as the default.
        activity.onGroupInfoVisibilityClick(view);
    }
}

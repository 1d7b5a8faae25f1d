/*
 * Forwards clicks on the info-edit row, which is wired only when canSupervise passes, to
 * GroupPrivacySettingsActivity's private handler.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class InfoEditClickListener implements View.OnClickListener{
    private final GroupPrivacySettingsActivity activity;

    private InfoEditClickListener(GroupPrivacySettingsActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {

        return new InfoEditClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The handler opens the permission dialog for key 24, the only key whose default level is
        // 1.
        GroupPrivacySettingsActivity.dispatchGroupInfoEditClick(activity, view);
    }
}

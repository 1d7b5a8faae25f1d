/*
 * Click listener that forwards taps on the message-expiry row to
 * GroupPrivacySettingsActivity.onMessageExpiryClick with the clicked view; it keeps only the
 * activity reference.
 */
package quaridor.connectlybase.ui.group.setting;

import android.view.View;

final class GroupPrivacyToggleClickListener implements View.OnClickListener {
    private final GroupPrivacySettingsActivity activity;

    private GroupPrivacyToggleClickListener(GroupPrivacySettingsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(GroupPrivacySettingsActivity activity) {
        return new GroupPrivacyToggleClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        activity.onMessageExpiryClick(view);
    }
}

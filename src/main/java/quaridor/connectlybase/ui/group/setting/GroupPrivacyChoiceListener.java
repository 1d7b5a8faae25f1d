/*
 * Dialog choice listener that passes the stored choices array, the dialog and the index Android
 * reports to the static GroupPrivacySettingsActivity.onPermissionSelected; it holds no activity
 * reference.
 */
package quaridor.connectlybase.ui.group.setting;

import android.content.DialogInterface;

final class GroupPrivacyChoiceListener implements DialogInterface.OnClickListener {
    private final int[] choices;

    private GroupPrivacyChoiceListener(int[] choices) {
        this.choices = choices;
    }

    public static DialogInterface.OnClickListener create(int[] choices) {
        return new GroupPrivacyChoiceListener(choices);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        GroupPrivacySettingsActivity.onPermissionSelected(choices, dialog, which);
    }
}

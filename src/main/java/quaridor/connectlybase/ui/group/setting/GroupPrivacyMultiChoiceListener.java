/*
 * Dialog button listener that passes the choices array and the selected index, both fixed at
 * creation, plus the dialog and the pressed button, to
 * GroupPrivacySettingsActivity.onPermissionConfirmed.
 */
package quaridor.connectlybase.ui.group.setting;

import android.content.DialogInterface;

final class GroupPrivacyMultiChoiceListener implements DialogInterface.OnClickListener {
    private final GroupPrivacySettingsActivity activity;

    private final int[] choices;

    /**
     * The int is copied when the listener is built, so later changes to the caller's selection do
     * not reach it; reporting a new selection needs a new listener.
     */
    private final int selected;

    private GroupPrivacyMultiChoiceListener(GroupPrivacySettingsActivity activity, int[] choices,
                                            int selected) {
        this.activity = activity;
        this.choices = choices;
        this.selected = selected;
    }

    public static DialogInterface.OnClickListener create(GroupPrivacySettingsActivity activity,
                                                         int[] choices, int selected) {
        return new GroupPrivacyMultiChoiceListener(activity, choices, selected);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onPermissionConfirmed(choices, selected, dialog, which);
    }
}

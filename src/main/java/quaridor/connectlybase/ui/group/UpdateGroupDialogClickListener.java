package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;


/**
 * Captures the enabled flag at creation and passes it, with the dialog and button index, to
 * onImageOptionSelected. The flag never changes afterwards.
 */
final class UpdateGroupDialogClickListener implements DialogInterface.OnClickListener {
    private final UpdateGroupActivity activity;
    private final boolean enabled;

    private UpdateGroupDialogClickListener(UpdateGroupActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public static DialogInterface.OnClickListener create(UpdateGroupActivity activity, boolean enabled) {
        return new UpdateGroupDialogClickListener(activity, enabled);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onImageOptionSelected(this.enabled, dialog, which);
    }
}

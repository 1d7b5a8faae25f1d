/*
 * Lets a dialog pass the chosen entry to AttachTaskActivity.onImageOptionSelected, with the dialog
 * and the which index unchanged.
 */
package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;

final class AttachTaskDialogClickListener implements DialogInterface.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskDialogClickListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For a list item, which is the item's zero-based position; for a dialog button, Android
        // passes a negative button constant instead.
        activity.onImageOptionSelected(dialog, which);
    }
}

/*
 * Routes a dialog entry choice to onImageSourceSelected on AttachSingleMultiChoiceActivity,
 * passing the dialog and the which index through.
 */
package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final AttachSingleMultiChoiceActivity activity;

    private DialogClickListener(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AttachSingleMultiChoiceActivity activity) {
        return new DialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For a list dialog, which is the tapped item's position counted from zero; for a button,
        // it is Android's negative button constant.
        activity.onImageSourceSelected(dialog, which);
    }
}

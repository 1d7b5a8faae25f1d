/*
 * Routes clicks on items of a dialog to AttachEventActivity.onImageOptionSelected, passing the
 * dialog and the clicked position unchanged; built only through create.
 */
package quaridor.connectlybase.ui.custommessage;

import android.content.DialogInterface;

final class EventDialogClickListener implements DialogInterface.OnClickListener {
    private final AttachEventActivity activity;

    private EventDialogClickListener(AttachEventActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AttachEventActivity activity) {
        return new EventDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onImageOptionSelected(dialog, which);
    }
}

/*
 * Dialog button listener that forwards the dialog and the pressed button index to onConfirmClicked
 * on the BlockUserTimeDialog it was built with.
 */
package quaridor.connectlybase.ui.group.setting;

import android.content.DialogInterface;

final class DialogCallbackListener implements DialogInterface.OnClickListener {
    private final BlockUserTimeDialog callback;

    private DialogCallbackListener(BlockUserTimeDialog callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(BlockUserTimeDialog callback) {
        return new DialogCallbackListener(callback);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirmClicked(dialog, which);
    }
}

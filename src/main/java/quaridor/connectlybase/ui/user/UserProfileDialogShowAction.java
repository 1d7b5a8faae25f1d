/*
 * Dialog show listener. When the dialog appears, it calls UserProfileActivity.callJoinForm with
 * the dialog, input field and text captured at creation, plus the DialogInterface the framework
 * passes in.
 */
package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

final class UserProfileDialogShowAction implements DialogInterface.OnShowListener {
    private final UserProfileActivity activity;
    private final AlertDialog dialog;
    private final EditText input;
    private final String text;

    private UserProfileDialogShowAction(UserProfileActivity activity, AlertDialog dialog, EditText input,
            String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
        this.text = text;
    }

    public static DialogInterface.OnShowListener create(UserProfileActivity activity, AlertDialog dialog,
            EditText input, String text) {
        return new UserProfileDialogShowAction(activity, dialog, input, text);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Both the captured AlertDialog and the dialogInterface argument are forwarded; when this
        // listener is set on that same dialog, the activity receives one dialog under two types.
        activity.callJoinForm(dialog, input, text, dialogInterface);
    }
}

/*
 * Turns a dialog button press into PersonalChatActivity.onClearChatConfirmed, forwarding the
 * dialog and the pressed button index unchanged. The private constructor leaves create as the only
 * entry point.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ChatDialogClickHandler implements OnClickListener {
    private final PersonalChatActivity activity;

    private ChatDialogClickHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static OnClickListener create(PersonalChatActivity activity) {
        return new ChatDialogClickHandler(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.onClearChatConfirmed(dialogInterface, n);
    }
}

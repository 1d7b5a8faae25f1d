/*
 * Forwards a dialog button press to PersonalChatActivity.onBlockConfirmed together with a flag
 * fixed when create is called. The flag goes first, before the dialog and the button index.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ChatDialogConfirmHandler implements OnClickListener {
    private final PersonalChatActivity activity;
    /**
     * Captured once, so every click on this instance sends the same value.
     */
    private final boolean confirmed;

    private ChatDialogConfirmHandler(PersonalChatActivity activity, boolean bl) {
        this.activity = activity;
        this.confirmed = bl;
    }

    public static OnClickListener create(PersonalChatActivity activity, boolean bl) {
        return new ChatDialogConfirmHandler(activity, bl);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.activity.onBlockConfirmed(this.confirmed, dialogInterface, n);
    }
}

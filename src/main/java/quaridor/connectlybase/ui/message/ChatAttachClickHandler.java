/*
 * Adapts an Android view click into a call to PersonalChatActivity.onSendAltClicked with the same
 * view; create is the only way to build one, because the constructor is private.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatAttachClickHandler implements OnClickListener {
    private final PersonalChatActivity activity;

    private ChatAttachClickHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static OnClickListener create(PersonalChatActivity activity) {
        return new ChatAttachClickHandler(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSendAltClicked(view);
    }
}

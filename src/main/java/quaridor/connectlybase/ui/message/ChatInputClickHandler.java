/*
 * Routes a view click to ChatFragment.onSendClicked with the clicked view. It targets the
 * fragment, unlike the other Chat handlers here, which all call into PersonalChatActivity.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;
import android.view.View.OnClickListener;

final class ChatInputClickHandler implements OnClickListener {
    private final ChatFragment controller;

    private ChatInputClickHandler(ChatFragment controller) {
        this.controller = controller;
    }

    public static OnClickListener create(ChatFragment controller) {
        return new ChatInputClickHandler(controller);
    }

    @Override
    public void onClick(View view) {
        this.controller.onSendClicked(view);
    }
}

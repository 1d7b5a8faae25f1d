/*
 * Click handler that keeps one message. On a click it calls the adapter's
 * onIntroductionSecondaryClick with that message and the view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class MessageRowActionClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * Only the message is stored; no row position or holder is passed on.
     */
    private final Message message;

    private MessageRowActionClickListener(ChatAdapter owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, Message message) {
        return new MessageRowActionClickListener(owner, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onIntroductionSecondaryClick(this.message, view);
    }
}

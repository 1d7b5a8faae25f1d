/*
 * Click handler holding only the adapter and one message. A click calls the adapter's
 * onPostLikeClick with that message and the view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class MessageActionClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * No position or holder is captured, so only the message and the view reach the adapter.
     */
    private final Message message;

    private MessageActionClickListener(ChatAdapter owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, Message message) {
        return new MessageActionClickListener(owner, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onPostLikeClick(this.message, view);
    }
}

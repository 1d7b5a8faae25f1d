/*
 * Click handler tying a row position to a message. On a click it delivers both, with the clicked
 * view, to the adapter's onAggregationRespondClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class MessageReplyClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * Set once at creation; the click uses this stored value rather than a fresh lookup.
     */
    private final int position;
    private final Message message;

    private MessageReplyClickListener(ChatAdapter owner, int position, Message message) {
        this.owner = owner;
        this.position = position;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, int position, Message message) {
        return new MessageReplyClickListener(owner, position, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onAggregationRespondClick(this.position, this.message, view);
    }
}

/*
 * Click handler holding an event row holder and a message. On a click it forwards them, with the
 * view, to the adapter's onEventGoingClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class MessageEventClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.EventViewHolder holder;
    private final Message message;

    private MessageEventClickListener(ChatAdapter owner, ChatAdapter.EventViewHolder holder, Message message) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
    }

    /**
     * Same shape as the maybe and not-going event listeners; only the adapter method it calls
     * differs.
     */
    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventViewHolder holder, Message message) {
        return new MessageEventClickListener(owner, holder, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onEventGoingClick(this.holder, this.message, view);
    }
}

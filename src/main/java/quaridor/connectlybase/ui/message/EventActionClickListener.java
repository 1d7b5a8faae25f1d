/*
 * Click handler that captures an event row's holder and message. On a click it forwards them, with
 * the view, to the adapter's onEventMaybeClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class EventActionClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * The holder and message are fixed at creation and are not looked up again when the click
     * arrives.
     */
    private final ChatAdapter.EventViewHolder holder;
    private final Message message;

    private EventActionClickListener(ChatAdapter owner, ChatAdapter.EventViewHolder holder, Message message) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventViewHolder holder, Message message) {
        return new EventActionClickListener(owner, holder, message);
    }

    @Override
    public void onClick(View view) {
        // Arguments go in the order holder, message, view.
        this.owner.onEventMaybeClick(this.holder, this.message, view);
    }
}

/*
 * Click handler bound to an event row holder and its message. On a click it forwards them, with
 * the view, to the adapter's onEventNotGoingClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;

final class EventOptionClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.EventViewHolder holder;
    /**
     * Held as the general Message type, unlike the EventMessage kept by the map and content
     * listeners.
     */
    private final Message message;

    private EventOptionClickListener(ChatAdapter owner, ChatAdapter.EventViewHolder holder, Message message) {
        this.owner = owner;
        this.holder = holder;
        this.message = message;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventViewHolder holder, Message message) {
        return new EventOptionClickListener(owner, holder, message);
    }

    @Override
    public void onClick(View view) {
        this.owner.onEventNotGoingClick(this.holder, this.message, view);
    }
}

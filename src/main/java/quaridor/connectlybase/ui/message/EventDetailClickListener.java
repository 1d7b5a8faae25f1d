/*
 * Click handler for an event row. It passes its captured holder and EventMessage, with the clicked
 * view, to the adapter's onEventContentClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.EventMessage;

import android.view.View;

final class EventDetailClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.EventViewHolder holder;
    private final EventMessage event;

    private EventDetailClickListener(ChatAdapter owner, ChatAdapter.EventViewHolder holder, EventMessage event) {
        this.owner = owner;
        this.holder = holder;
        this.event = event;
    }

    /**
     * Static factory that stands in for the private constructor. Each call returns a new listener
     * bound to the given arguments.
     */
    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventViewHolder holder, EventMessage event) {
        return new EventDetailClickListener(owner, holder, event);
    }

    @Override
    public void onClick(View view) {
        this.owner.onEventContentClick(this.holder, this.event, view);
    }
}

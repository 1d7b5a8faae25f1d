/*
 * Click handler pairing an event row holder with its EventMessage. On a click it sends both, plus
 * the view, to the adapter's onEventMapClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.EventMessage;

import android.view.View;

final class EventClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.EventViewHolder holder;
    /**
     * Typed as EventMessage rather than the general Message, to match what onEventMapClick
     * accepts.
     */
    private final EventMessage event;

    private EventClickListener(ChatAdapter owner, ChatAdapter.EventViewHolder holder, EventMessage event) {
        this.owner = owner;
        this.holder = holder;
        this.event = event;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventViewHolder holder, EventMessage event) {
        return new EventClickListener(owner, holder, event);
    }

    @Override
    public void onClick(View view) {
        this.owner.onEventMapClick(this.holder, this.event, view);
    }
}

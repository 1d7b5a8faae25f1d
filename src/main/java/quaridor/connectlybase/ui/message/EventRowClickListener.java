/*
 * Click handler carrying only an adapter and an event row holder. A click calls the adapter's
 * onEventUserClick with that holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class EventRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * No message is stored here, so the holder is the only row context the adapter receives.
     */
    private final ChatAdapter.EventViewHolder holder;

    private EventRowClickListener(ChatAdapter owner, ChatAdapter.EventViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventViewHolder holder) {
        return new EventRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        this.owner.onEventUserClick(this.holder, view);
    }
}

/*
 * Long-click handler for an event row that calls the static ChatAdapter.onEventLongClick with its
 * holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class EventRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.EventViewHolder holder;

    private EventRowLongClickListener(ChatAdapter.EventViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.EventViewHolder holder) {
        return new EventRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        // The returned boolean tells Android whether the long click was consumed.
        return ChatAdapter.onEventLongClick(this.holder, view);
    }
}

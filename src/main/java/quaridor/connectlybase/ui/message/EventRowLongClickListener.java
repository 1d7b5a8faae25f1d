package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Long press on an event row, keyed only by its holder.
 */
final class EventRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.EventRowHolder holder;

    private EventRowLongClickListener(ChatAdapter.EventRowHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.EventRowHolder holder) {
        return new EventRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatAdapter.access$11300(this.holder, view);
    }
}

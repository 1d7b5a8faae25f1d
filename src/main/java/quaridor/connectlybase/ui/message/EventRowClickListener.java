package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Takes no message; the handler gets only the adapter and the holder, whose state is read at click
 * time.
 */
final class EventRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.EventRowHolder holder;

    private EventRowClickListener(ChatAdapter owner, ChatAdapter.EventRowHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.EventRowHolder holder) {
        return new EventRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        ChatAdapter.access$9800(this.owner, this.holder, view);
    }
}

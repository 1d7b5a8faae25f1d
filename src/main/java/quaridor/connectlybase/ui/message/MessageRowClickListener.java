package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Keeps the holder object itself, not a copy of its fields, so the handler sees the holder's state
 * at click time.
 */
final class MessageRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.MentionHandler holder;

    private MessageRowClickListener(ChatAdapter owner, ChatAdapter.MentionHandler holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.MentionHandler holder) {
        return new MessageRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        ChatAdapter.access$9000(this.owner, this.holder, view);
    }
}

package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Handles long presses on message rows, keyed by the row's MentionHandler holder.
 */
final class MessageRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.MentionHandler holder;

    private MessageRowLongClickListener(ChatAdapter.MentionHandler holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.MentionHandler holder) {
        return new MessageRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        return ChatAdapter.access$11100(this.holder, view);
    }
}

/*
 * Long-click handler for an announcement row that calls the static
 * ChatAdapter.onAnnouncementLongClick with its holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class MessageRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.AnnouncementViewHolder holder;

    private MessageRowLongClickListener(ChatAdapter.AnnouncementViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.AnnouncementViewHolder holder) {
        return new MessageRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns that method's boolean, which Android reads as whether the long click was
        // consumed.
        return ChatAdapter.onAnnouncementLongClick(this.holder, view);
    }
}

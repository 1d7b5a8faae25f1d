/*
 * Click handler for an announcement row holder. A click calls the adapter's
 * onAnnouncementUserClick with that holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class MessageRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * Only the holder is kept, so anything else the adapter method needs must come from the holder
     * or the view.
     */
    private final ChatAdapter.AnnouncementViewHolder holder;

    private MessageRowClickListener(ChatAdapter owner, ChatAdapter.AnnouncementViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.AnnouncementViewHolder holder) {
        return new MessageRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        this.owner.onAnnouncementUserClick(this.holder, view);
    }
}

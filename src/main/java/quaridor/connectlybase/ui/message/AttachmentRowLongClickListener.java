/*
 * Long-click handler for a file row that hands the clicked view to the holder's own
 * onItemLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class AttachmentRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.FileViewHolder holder;

    private AttachmentRowLongClickListener(ChatAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.FileViewHolder holder) {
        return new AttachmentRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        // The holder's boolean is returned unchanged. Under Android's contract, true marks the
        // long click as consumed.
        return this.holder.onItemLongClick(view);
    }
}

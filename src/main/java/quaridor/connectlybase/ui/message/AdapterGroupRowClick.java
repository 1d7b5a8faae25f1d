/*
 * Click listener that keeps a ChatAdapter and one of its MultiChoiceViewHolder rows. On a tap it
 * calls onMultiChoiceUserClick with that row and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class AdapterGroupRowClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.MultiChoiceViewHolder row;

    private AdapterGroupRowClick(ChatAdapter owner2, ChatAdapter.MultiChoiceViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    /**
     * Static factory. The constructor is private, so instances come only from here.
     */
    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.MultiChoiceViewHolder row2) {
        return new AdapterGroupRowClick(owner2, row2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onMultiChoiceUserClick(this.row, view);
    }
}

/*
 * Click listener that forwards a tap on a FileViewHolder row to the owning ChatAdapter's
 * onFileUserClick. It passes the row captured at creation together with the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class AdapterActionRowClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.FileViewHolder row;

    private AdapterActionRowClick(ChatAdapter owner2, ChatAdapter.FileViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.FileViewHolder row2) {
        return new AdapterActionRowClick(owner2, row2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onFileUserClick(this.row, view);
    }
}

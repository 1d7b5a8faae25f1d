/*
 * Click listener for a PostViewHolder row. On a tap it calls the owning ChatAdapter's
 * onPostUserClick with that row and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class AdapterMessageRowClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.PostViewHolder row;

    private AdapterMessageRowClick(ChatAdapter owner2, ChatAdapter.PostViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.PostViewHolder row2) {
        return new AdapterMessageRowClick(owner2, row2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onPostUserClick(this.row, view);
    }
}

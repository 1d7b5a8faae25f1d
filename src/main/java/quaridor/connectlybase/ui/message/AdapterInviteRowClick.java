/*
 * Click listener holding a ChatAdapter and one CustomFormViewHolder row. A tap calls
 * onCustomFormUserClick with that row and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class AdapterInviteRowClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.CustomFormViewHolder row;

    private AdapterInviteRowClick(ChatAdapter owner2, ChatAdapter.CustomFormViewHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    /**
     * Only way to build an instance, since the constructor is private.
     */
    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.CustomFormViewHolder row2) {
        return new AdapterInviteRowClick(owner2, row2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onCustomFormUserClick(this.row, view);
    }
}

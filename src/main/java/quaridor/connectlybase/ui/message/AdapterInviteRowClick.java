package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Click listener for one invite row, tied to the adapter that created it.
 */
final class AdapterInviteRowClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.InviteRowHolder row;

    private AdapterInviteRowClick(ChatAdapter owner2, ChatAdapter.InviteRowHolder row2) {
        this.owner = owner2;
        this.row = row2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.InviteRowHolder row2) {
        return new AdapterInviteRowClick(owner2, row2);
    }

    @Override
    public void onClick(View view) {
        // The holder is passed as it is at click time, so rebinding changes what the handler sees.
        ChatAdapter.handleInviteRowClick(this.owner, this.row, view);
    }
}

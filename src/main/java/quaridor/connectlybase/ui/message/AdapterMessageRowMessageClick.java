/*
 * Click listener that captures a ChatAdapter, a PostViewHolder row and a Message. On a tap it
 * passes the row, the message and the clicked view to onPostForwardClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterMessageRowMessageClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.PostViewHolder row;
    private final Message message;

    private AdapterMessageRowMessageClick(ChatAdapter owner2, ChatAdapter.PostViewHolder row2, Message message2) {
        this.owner = owner2;
        this.row = row2;
        // The message stays the one given at creation. Showing another message in this row needs a
        // new listener.
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.PostViewHolder row2, Message message2) {
        return new AdapterMessageRowMessageClick(owner2, row2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onPostForwardClick(this.row, this.message, view);
    }
}

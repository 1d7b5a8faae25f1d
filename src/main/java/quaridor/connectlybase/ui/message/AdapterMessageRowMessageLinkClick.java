/*
 * Click listener that stores a ChatAdapter, a PostViewHolder row and a Message. On a tap it
 * forwards the row, the message and the clicked view to onPostCommentClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterMessageRowMessageLinkClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final ChatAdapter.PostViewHolder row;
    private final Message message;

    private AdapterMessageRowMessageLinkClick(ChatAdapter owner2, ChatAdapter.PostViewHolder row2, Message message2) {
        this.owner = owner2;
        this.row = row2;
        this.message = message2;
    }

    /**
     * Factory over the private constructor. Every call builds a fresh listener tied to the given
     * row and message.
     */
    public static View.OnClickListener create(ChatAdapter owner2, ChatAdapter.PostViewHolder row2, Message message2) {
        return new AdapterMessageRowMessageLinkClick(owner2, row2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onPostCommentClick(this.row, this.message, view);
    }
}

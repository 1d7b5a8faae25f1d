/*
 * Click listener that stores an adapter position and a Message. On a tap it calls
 * ChatAdapter.onLikeClick with both and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterPositionMessageClick implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * Fixed at creation. The click reports this value even if the row has moved since.
     */
    private final int position;
    private final Message message;

    private AdapterPositionMessageClick(ChatAdapter owner2, int position2, Message message2) {
        this.owner = owner2;
        this.position = position2;
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, Message message2) {
        return new AdapterPositionMessageClick(owner2, position2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onLikeClick(this.position, this.message, view);
    }
}

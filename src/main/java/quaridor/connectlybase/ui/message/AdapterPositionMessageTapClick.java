/*
 * Click listener holding an adapter position and a Message. A tap calls
 * ChatAdapter.onSingleChoiceRespondClick with the stored position, the message and the clicked
 * view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class AdapterPositionMessageTapClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * The message is captured with the position at creation, so the click always reports this pair
     * together.
     */
    private final Message message;

    private AdapterPositionMessageTapClick(ChatAdapter owner2, int position2, Message message2) {
        this.owner = owner2;
        this.position = position2;
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, Message message2) {
        return new AdapterPositionMessageTapClick(owner2, position2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onSingleChoiceRespondClick(this.position, this.message, view);
    }
}

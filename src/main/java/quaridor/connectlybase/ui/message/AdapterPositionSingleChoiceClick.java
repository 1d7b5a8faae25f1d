/*
 * Click listener bound to an adapter position and its SingleChoiceMessage. On a tap it calls
 * ChatAdapter.onSingleChoiceContentClick with both and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;

import android.view.View;


final class AdapterPositionSingleChoiceClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * Declared as SingleChoiceMessage, so create accepts only that message type. The position
     * stored beside it is fixed at creation.
     */
    private final SingleChoiceMessage message;

    private AdapterPositionSingleChoiceClick(ChatAdapter owner2, int position2, SingleChoiceMessage message2) {
        this.owner = owner2;
        this.position = position2;
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, SingleChoiceMessage message2) {
        return new AdapterPositionSingleChoiceClick(owner2, position2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onSingleChoiceContentClick(this.position, this.message, view);
    }
}

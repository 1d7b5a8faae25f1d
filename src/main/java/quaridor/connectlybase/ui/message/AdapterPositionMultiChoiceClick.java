/*
 * Click listener bound to an adapter position and its MultiChoiceMessage. On a tap it calls
 * ChatAdapter.onMultiChoiceContentClick with both and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;

import android.view.View;


final class AdapterPositionMultiChoiceClick implements View.OnClickListener {
    private final ChatAdapter owner;
    private final int position;
    /**
     * Typed as MultiChoiceMessage rather than Message, so the compiler lets only that message type
     * be bound to this listener.
     */
    private final MultiChoiceMessage message;

    private AdapterPositionMultiChoiceClick(ChatAdapter owner2, int position2, MultiChoiceMessage message2) {
        this.owner = owner2;
        this.position = position2;
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, MultiChoiceMessage message2) {
        return new AdapterPositionMultiChoiceClick(owner2, position2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onMultiChoiceContentClick(this.position, this.message, view);
    }
}

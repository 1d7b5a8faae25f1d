/*
 * Click listener bound to one adapter position and its AggregationMessage. On a tap it calls
 * ChatAdapter.onAggregationContentClick with the position, the message and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AggregationMessage;

import android.view.View;


final class AdapterPositionAggregationClick implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * The position is given at bind time and stored. It is not re-read when the click happens, so
     * it stays as it was passed to create.
     */
    private final int position;
    private final AggregationMessage message;

    private AdapterPositionAggregationClick(ChatAdapter owner2, int position2, AggregationMessage message2) {
        this.owner = owner2;
        this.position = position2;
        this.message = message2;
    }

    public static View.OnClickListener create(ChatAdapter owner2, int position2, AggregationMessage message2) {
        return new AdapterPositionAggregationClick(owner2, position2, message2);
    }

    @Override
    public void onClick(View view) {
        this.owner.onAggregationContentClick(this.position, this.message, view);
    }
}

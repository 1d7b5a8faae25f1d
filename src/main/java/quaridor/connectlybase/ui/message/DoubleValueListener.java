/*
 * Connects the aggregation dialog's value callback to the chat screen. The message fixed at
 * creation is paired with each entered double and passed to the controller's submitAggregation.
 * The message cannot change after construction, so each message needs its own listener.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.ui.custommessage.response.AggregationDialogFragment.OnValueEnteredListener;

final class DoubleValueListener implements OnValueEnteredListener  {
    private final ChatFragment controller;
    private final Message message;

    private DoubleValueListener(ChatFragment controller, Message message)    {
        this.controller = controller;
        this.message = message;
    }

    public static OnValueEnteredListener create(ChatFragment controller, Message message) {
        return new DoubleValueListener(controller, message);
    }

    @Override
    public void onValueEntered(double args) {
        controller.submitAggregation(message, args);
    }
}

/*
 * Carries a socket.io acknowledgement for an aggregation response back to the chat screen. The
 * factory captures the controller, the aggregation message, its response and the chat message.
 * When the acknowledgement fires, call passes all four, plus the raw ack arguments, to the
 * controller's applyAggregationResponse. No arguments are read here.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import io.socket.client.Ack;

final class AggregationSocketListener implements Ack  {
    private final ChatFragment controller;
    private final AggregationMessage aggregationMessage;
    private final AggregationMessage.Response response;
    private final Message message;

    private AggregationSocketListener(ChatFragment controller, AggregationMessage aggregationMessage,
                                      AggregationMessage.Response response,
                                      Message message)  {
        this.controller = controller;
        this.aggregationMessage = aggregationMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the Ack type.
     */
    public static Ack create(ChatFragment controller, AggregationMessage aggregationMessage,
                           AggregationMessage.Response response, Message message)   {
        return new AggregationSocketListener(
                controller, aggregationMessage, response, message
        );
    }

    @Override
    public void call(Object... args) {
        controller.applyAggregationResponse(
                aggregationMessage, response, message, args);
    }
}

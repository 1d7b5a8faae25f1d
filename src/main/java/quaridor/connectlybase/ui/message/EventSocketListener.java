/*
 * Delivers a socket.io acknowledgement for an event response to the chat screen. It captures the
 * controller, event message, response and chat message at creation. On acknowledgement, call
 * forwards them with the raw ack arguments to applyEventResponse, without reading those arguments.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import io.socket.client.Ack;

final class EventSocketListener implements Ack  {
    private final ChatFragment controller;
    private final EventMessage eventMessage;
    private final EventMessage.Response response;
    private final Message message;

    private EventSocketListener(ChatFragment controller, EventMessage eventMessage,
                              EventMessage.Response response,
                              Message message)    {
        this.controller = controller;
        this.eventMessage = eventMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The constructor is private, so instances come only from here, typed as Ack.
     */
    public static Ack create(ChatFragment controller, EventMessage eventMessage,
                           EventMessage.Response response, Message message)  {
        return new EventSocketListener(controller,
                eventMessage, response, message);
    }

    @Override
    public void call(Object... args) {
        controller.applyEventResponse(
                eventMessage, response, message, args);
    }
}

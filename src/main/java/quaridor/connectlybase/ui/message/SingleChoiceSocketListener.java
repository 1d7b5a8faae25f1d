/*
 * Routes a socket.io acknowledgement for a single-choice response back to the chat screen. At
 * creation it captures the controller, the single-choice message, the response sent and the chat
 * message. When the server acknowledges, call forwards those four, with the unparsed ack
 * arguments, to applySingleChoiceResponse.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;

import io.socket.client.Ack;

final class SingleChoiceSocketListener implements Ack  {
    private final ChatFragment controller;
    private final SingleChoiceMessage singleChoiceMessage;
    private final SingleChoiceMessage.Response response;
    private final Message message;

    private SingleChoiceSocketListener(ChatFragment controller, SingleChoiceMessage singleChoiceMessage,
                                       SingleChoiceMessage.Response response,
                                       Message message)    {
        this.controller = controller;
        this.singleChoiceMessage = singleChoiceMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and it exposes
     * only the Ack interface.
     */
    public static Ack create(ChatFragment controller, SingleChoiceMessage singleChoiceMessage,
                           SingleChoiceMessage.Response response, Message message)  {
        return new SingleChoiceSocketListener(
                controller, singleChoiceMessage, response, message
        );
    }

    @Override
    public void call(Object... args) {
        controller.applySingleChoiceResponse(
                singleChoiceMessage, response, message, args);
    }
}

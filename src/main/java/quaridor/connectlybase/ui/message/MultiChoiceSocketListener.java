/*
 * Carries a socket.io acknowledgement for a multi-choice response back to the chat screen. The
 * factory captures the controller, the multi-choice message, the response sent and the chat
 * message. When the server acknowledges, call passes them, plus the ack arguments as received, to
 * applyMultiChoiceResponse.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;

import io.socket.client.Ack;

final class MultiChoiceSocketListener implements Ack {
    private final ChatFragment controller;
    private final MultiChoiceMessage multiChoiceMessage;
    private final MultiChoiceMessage.Response response;
    private final Message message;

    private MultiChoiceSocketListener(ChatFragment controller, MultiChoiceMessage multiChoiceMessage,
                                      MultiChoiceMessage.Response response, Message message)   {
        this.controller = controller;
        this.multiChoiceMessage = multiChoiceMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The constructor is private, so this is the only way to build one, and it returns the plain
     * Ack type.
     */
    public static Ack create(ChatFragment controller, MultiChoiceMessage multiChoiceMessage,
                           MultiChoiceMessage.Response response, Message message) {
        return new MultiChoiceSocketListener(
                controller, multiChoiceMessage, response, message
        );
    }

    @Override
    public void call(Object... args) {
        controller.applyMultiChoiceResponse(
                multiChoiceMessage, response, message, args);
    }
}

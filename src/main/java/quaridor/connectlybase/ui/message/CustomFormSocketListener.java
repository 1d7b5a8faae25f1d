/*
 * Routes a socket.io acknowledgement for a custom-form response back to the chat screen. The
 * factory captures the controller, the form message, the response sent and the chat message. When
 * the server acknowledges, call forwards those four, plus the untouched ack arguments, to
 * applyCustomFormResponse.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import io.socket.client.Ack;

final class CustomFormSocketListener implements Ack  {
    private final ChatFragment controller;
    private final CustomFormMessage customFormMessage;
    private final CustomFormMessage.Response response;
    private final Message message;

    private CustomFormSocketListener(ChatFragment controller, CustomFormMessage customFormMessage,
                                     CustomFormMessage.Response response,
                                     Message message)   {
        this.controller = controller;
        this.customFormMessage = customFormMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The only way to build one, because the constructor is private; it returns the plain Ack
     * interface so callers cannot depend on this class.
     */
    public static Ack create(ChatFragment controller, CustomFormMessage customFormMessage,
                           CustomFormMessage.Response response, Message message)  {
        return new CustomFormSocketListener(controller,
                customFormMessage, response, message);
    }

    @Override
    public void call(Object... args) {
        controller.applyCustomFormResponse(
                customFormMessage, response, message, args);
    }
}

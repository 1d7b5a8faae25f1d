/*
 * Defers the controller's refreshEvent call for the message captured at creation by packaging it
 * as a Runnable. Nothing happens until run is invoked, and each run repeats the call.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageMarkRunnable implements Runnable  {
    private final ChatFragment controller;
    private final Message message;

    private MessageMarkRunnable(ChatFragment controller,
                         Message message)   {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller,
                                  Message message)  {
        return new MessageMarkRunnable(
                controller, message
        );
    }

    @Override
    public void run() {
        controller.refreshEvent(message);
    }
}

/*
 * Wraps the controller's refreshCustomForm call for one fixed message as a Runnable. It runs on
 * whatever thread executes run, once per invocation.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageReadRunnable implements Runnable  {
    private final ChatFragment controller;
    private final Message message;

    private MessageReadRunnable(ChatFragment controller, Message message)  {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller, Message message)   {
        return new MessageReadRunnable(controller, message);
    }

    @Override
    public void run() {
        controller.refreshCustomForm(message);
    }
}

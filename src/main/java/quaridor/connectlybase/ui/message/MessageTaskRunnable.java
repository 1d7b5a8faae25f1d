/*
 * Wraps the controller's acknowledgeMessage call for one fixed message as a Runnable. It runs on
 * whichever thread invokes run, once per invocation.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageTaskRunnable implements Runnable
{
    private final ChatFragment controller;
    private final Message message;

    private MessageTaskRunnable(ChatFragment controller, Message message)  {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller, Message message)   {
        return new MessageTaskRunnable(controller, message);
    }

    @Override
    public void run() {
        controller.acknowledgeMessage(message);
    }
}

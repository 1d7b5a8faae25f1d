/*
 * Wraps a call to the controller's refreshMultiChoice for one fixed message as a Runnable. The
 * call takes place on whichever thread invokes run.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageHideRunnable implements Runnable  {
    private final ChatFragment controller;
    private final Message message;

    private MessageHideRunnable(ChatFragment controller, Message message)    {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller, Message message)   {
        return new MessageHideRunnable(controller, message);
    }

    @Override
    public void run() {
        controller.refreshMultiChoice(message);
    }
}

package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * Deferred task that hides the captured message through the controller's hideMessage.
 */
final class MessageHideRunnable implements Runnable  {
    private final GroupController controller;
    private final Message message;

    private MessageHideRunnable(GroupController controller, Message message)    {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(GroupController controller, Message message)   {
        return new MessageHideRunnable(controller, message);
    }

    @Override
    public void run() {
        controller.hideMessage(message);
    }
}

package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * Deferred task that marks the captured message read through the controller's markMessageRead.
 */
final class MessageReadRunnable implements Runnable  {
    private final GroupController controller;
    private final Message message;

    private MessageReadRunnable(GroupController controller, Message message)  {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(GroupController controller, Message message)   {
        return new MessageReadRunnable(controller, message);
    }

    @Override
    public void run() {
        controller.markMessageRead(message);
    }
}

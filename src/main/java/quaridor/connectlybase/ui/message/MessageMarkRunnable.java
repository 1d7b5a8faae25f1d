package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * Deferred task that runs the controller's refreshMessage for the captured message.
 * MessageSyncRunnable uses refreshMessageAlt instead.
 */
final class MessageMarkRunnable implements Runnable  {
    private final GroupController controller;
    private final Message message;

    private MessageMarkRunnable(GroupController controller,
                         Message message)   {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(GroupController controller,
                                  Message message)  {
        return new MessageMarkRunnable(
                controller, message
        );
    }

    @Override
    public void run() {
        controller.refreshMessage(message);
    }
}

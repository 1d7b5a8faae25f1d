/*
 * Defers the controller's refreshSingleChoice call for the message captured at creation by
 * packaging it as a Runnable. The call runs on whichever thread executes run, and each run repeats
 * it.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageSyncRunnable implements Runnable  {
    private final ChatFragment controller;
    private final Message message;

    private MessageSyncRunnable(ChatFragment controller,
                                Message message)  {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller,
                                  Message message)   {
        return new MessageSyncRunnable(
                controller, message
        );
    }

    @Override
    public void run() {
        controller.refreshSingleChoice(message);
    }
}

/*
 * Packages the controller's refreshLikeDislike call for the captured message as a Runnable. It
 * executes on whichever thread calls run, once per call.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageRefreshRunnable implements Runnable  {
    private final ChatFragment controller;
    private final Message message;

    private MessageRefreshRunnable(ChatFragment controller, Message message) {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller, Message message)   {
        return new MessageRefreshRunnable(controller, message);
    }

    @Override
    public void run() {
        controller.refreshLikeDislike(message);
    }
}

/*
 * Packages a call to the controller's refreshAggregation, for the message captured at creation, as
 * a Runnable so it can be scheduled. The call runs on whichever thread executes run, and each run
 * repeats it.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

final class MessageDeleteRunnable implements Runnable  {
    private final ChatFragment controller;
    private final Message message;

    private MessageDeleteRunnable(ChatFragment controller,
                                  Message message)  {
        this.controller = controller;
        this.message = message;
    }

    public static Runnable create(ChatFragment controller,
                                    Message message)  {
        return new MessageDeleteRunnable(
                controller, message
        );
    }

    @Override
    public void run() {
        controller.refreshAggregation(message);
    }
}

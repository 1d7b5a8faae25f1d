/*
 * Singleton ChatAdapter.ForwardListener whose onForward hands the message to
 * MessageSinkNoOp.onReminderAction, an empty method, so forward requests routed here have no
 * effect.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageListener implements ChatAdapter.ForwardListener {

  private MessageListener() {}

  @Override
  public void onForward(Message __message) {
    MessageSinkNoOp.onReminderAction(__message);
  }

  public static ChatAdapter.ForwardListener instance() {
    return INSTANCE;
  }

  private static final MessageListener INSTANCE = new MessageListener();
}

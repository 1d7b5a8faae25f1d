package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless ReminderActionListener that drops every reminder action; one shared instance is reused
 * everywhere.
 */
final class MessageListener implements ChatAdapter.ReminderActionListener {

  private MessageListener() {}

  @Override
  @LambdaForm$Hidden
  public void onReminderAction(Message __message) {
    MessageSinkNoOp.onReminderAction(__message);
  }

  public static ChatAdapter.ReminderActionListener instance() {
    return INSTANCE;
  }

  private static final MessageListener INSTANCE = new MessageListener();
}

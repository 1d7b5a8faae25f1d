package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


/**
 * Stateless OnMessageClickListener that discards link clicks; one shared instance is reused
 * because nothing is captured.
 */
final class MessageEventListener implements ChatAdapter.OnMessageClickListener {

  private MessageEventListener() {}

  @Override
  public void onLinkClicked(Message __message, int __index) {
    MessageEventSinkNoOp.onLinkClicked(__message, __index);
  }

  public static ChatAdapter.OnMessageClickListener instance() {
    return INSTANCE;
  }

  private static final MessageEventListener INSTANCE = new MessageEventListener();
}

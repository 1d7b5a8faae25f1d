/*
 * Singleton ChatAdapter.PostAttachmentClickListener that passes each message and int action to
 * MessageIntSinkNoOp.onReplyAction, whose empty body makes these post attachment clicks do
 * nothing.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageIntListener implements ChatAdapter.PostAttachmentClickListener {

  private MessageIntListener() {}

  @Override
  public void onPostAttachmentClick(Message __message, int __action) {
    MessageIntSinkNoOp.onReplyAction(__message, __action);
  }

  public static ChatAdapter.PostAttachmentClickListener instance() {
    return INSTANCE;
  }

  private static final MessageIntListener INSTANCE = new MessageIntListener();
}

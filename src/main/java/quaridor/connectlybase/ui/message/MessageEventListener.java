/*
 * Singleton ChatAdapter.ImagePageClickListener that passes each message and page index to
 * MessageEventSinkNoOp.onLinkClicked, whose empty body means image page clicks routed here change
 * nothing.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageEventListener implements ChatAdapter.ImagePageClickListener {

  private MessageEventListener() {}

  @Override
  public void onImagePageClick(Message __message, int __index) {
    MessageEventSinkNoOp.onLinkClicked(__message, __index);
  }

  public static ChatAdapter.ImagePageClickListener instance() {
    return INSTANCE;
  }

  private static final MessageEventListener INSTANCE = new MessageEventListener();
}

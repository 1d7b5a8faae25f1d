/*
 * Empty target that receives the message and index from MessageEventListener.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageEventSinkNoOp {
  // Deliberately does nothing.
  static void onLinkClicked(Message __message, int __index) {}
}

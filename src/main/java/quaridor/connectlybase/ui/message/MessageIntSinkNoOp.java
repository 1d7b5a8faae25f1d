/*
 * Empty target for the message and action sent by MessageIntListener.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageIntSinkNoOp {
  // Deliberately does nothing.
  static void onReplyAction(Message __message, int __action) {}
}

/*
 * Empty vote target used by MessageFlagListener, which ignores both arguments.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageFlagSinkNoOp {
  // Deliberately does nothing.
  static void onVote(Message __message, boolean up) {}
}

/*
 * Empty target that receives forwarded messages from MessageListener.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageSinkNoOp {
  // Deliberately does nothing.
  static void onReminderAction(Message __message) {}
}

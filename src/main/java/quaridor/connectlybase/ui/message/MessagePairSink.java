/*
 * A static entry point that MessagePairCallback calls with each message and the attachment clicked
 * in it.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;

public class MessagePairSink {

   static void access$2700(Message message, AttachmentMessage attachment) {
   }
}

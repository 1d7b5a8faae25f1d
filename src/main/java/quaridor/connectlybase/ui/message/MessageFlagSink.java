/*
 * A static entry point that MessageFlagCallback calls with a message and flag.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageFlagSink {

   static void access$2700(Message message, boolean flag) {
   }
}

/*
 * A static entry point that MessageCallback calls with each message.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageSink {

   static void access$2700(Message message) {
   }
}

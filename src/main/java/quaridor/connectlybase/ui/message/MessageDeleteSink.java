/*
 * A static entry point that MessageDeleteCallback calls with each aggregation-response message.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageDeleteSink {

   static void access$2700(Message message) {
   }
}

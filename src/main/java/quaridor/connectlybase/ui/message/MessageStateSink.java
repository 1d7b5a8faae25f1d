/*
 * A static entry point that MessageStateCallback calls with a message and state.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageStateSink {

   static void access$2700(Message message, int newState) {
   }
}

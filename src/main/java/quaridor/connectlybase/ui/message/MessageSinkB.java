/*
 * A static entry point that MessageCallbackB calls with each message.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

public class MessageSinkB {

   static void access$2700(Message message) {
   }
}

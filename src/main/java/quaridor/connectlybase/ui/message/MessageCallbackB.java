/*
 * A shared, stateless ChatAdapter.FormResponseListener that passes every message it receives
 * straight to MessageSinkB.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageCallbackB implements ChatAdapter.FormResponseListener {

   /**
    * It is created eagerly, and getInstance returns this same object on every call.
    */
   private static final MessageCallbackB instance = new MessageCallbackB();

   private MessageCallbackB() {
   }

   public static ChatAdapter.FormResponseListener getInstance() {
      return instance;
   }

   @Override
   public void onFormResponse(final Message message) {
      MessageSinkB.access$2700(message);
   }
}

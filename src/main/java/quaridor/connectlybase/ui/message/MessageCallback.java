/*
 * A shared, stateless ChatAdapter.ResponsesListener that passes every message it receives straight
 * to MessageSink.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageCallback implements ChatAdapter.ResponsesListener {

   /**
    * It is created eagerly, and getInstance returns this same object on every call.
    */
   private static final MessageCallback instance = new MessageCallback();

   private MessageCallback() {
   }

   public static ChatAdapter.ResponsesListener getInstance() {
      return instance;
   }

   @Override
   public void onShowResponses(final Message message) {
      MessageSink.access$2700(message);
   }
}

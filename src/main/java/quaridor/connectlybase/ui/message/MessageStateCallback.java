/*
 * A shared, stateless ChatAdapter.EventResponseListener that forwards each message and its integer
 * newState, unchanged, to MessageStateSink.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageStateCallback implements ChatAdapter.EventResponseListener {

   /**
    * It is created eagerly, and getInstance returns this same object on every call.
    */
   private static final MessageStateCallback instance = new MessageStateCallback();

   private MessageStateCallback() {
   }

   public static ChatAdapter.EventResponseListener getInstance() {
      return instance;
   }

   @Override
   public void onEventResponse(final Message message, final int newState) {
      MessageStateSink.access$2700(message, newState);
   }
}

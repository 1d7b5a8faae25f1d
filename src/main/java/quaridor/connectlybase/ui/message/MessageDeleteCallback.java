/*
 * A shared, stateless ChatAdapter.AggregationResponseListener that passes every message it
 * receives straight to MessageDeleteSink.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageDeleteCallback implements ChatAdapter.AggregationResponseListener {

   /**
    * It is created eagerly, and getInstance returns this same object on every call.
    */
   private static final MessageDeleteCallback instance = new MessageDeleteCallback();

   private MessageDeleteCallback() {
   }

   public static ChatAdapter.AggregationResponseListener getInstance() {
      return instance;
   }

   @Override
   public void onAggregationResponse(final Message message) {
      MessageDeleteSink.access$2700(message);
   }
}

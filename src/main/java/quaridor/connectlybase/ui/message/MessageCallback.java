package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


/**
 * Stateless; one shared instance forwards each message to MessageSink.
 */
final class MessageCallback implements ChatAdapter.MessageListener {

   private static final MessageCallback instance = new MessageCallback();

   private MessageCallback() {
   }

   public static ChatAdapter.MessageListener getInstance() {
      return instance;
   }

   @Override
   public void onMessage(final Message message) {
      MessageSink.access$2700(message);
   }
}

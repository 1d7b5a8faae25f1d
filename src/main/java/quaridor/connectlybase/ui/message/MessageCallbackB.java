package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


/**
 * Stateless; one shared instance forwards each message to MessageSinkB.
 */
final class MessageCallbackB implements ChatAdapter.MessageListenerB {

   private static final MessageCallbackB instance = new MessageCallbackB();

   private MessageCallbackB() {
   }

   public static ChatAdapter.MessageListenerB getInstance() {
      return instance;
   }

   @Override
   public void handleMessage(final Message message) {
      MessageSinkB.access$2700(message);
   }
}

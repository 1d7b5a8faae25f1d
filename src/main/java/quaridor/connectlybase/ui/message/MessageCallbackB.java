package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import java.lang.invoke.LambdaForm$Hidden;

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
   @LambdaForm$Hidden
   public void handleMessage(final Message message) {
      MessageSinkB.access$2700(message);
   }
}

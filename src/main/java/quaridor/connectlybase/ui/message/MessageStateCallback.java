package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


/**
 * Stateless; one shared instance forwards message and state to MessageStateSink.
 */
final class MessageStateCallback implements ChatAdapter.MessageStateListener {

   private static final MessageStateCallback instance = new MessageStateCallback();

   private MessageStateCallback() {
   }

   public static ChatAdapter.MessageStateListener getInstance() {
      return instance;
   }

   @Override
   public void onMessageState(final Message message, final int newState) {
      // newState is passed through unchanged; no range is checked here.
      MessageStateSink.access$2700(message, newState);
   }
}

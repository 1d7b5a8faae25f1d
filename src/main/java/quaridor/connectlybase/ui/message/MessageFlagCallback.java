/*
 * A shared, stateless ChatAdapter.LikeListener that forwards each message and its boolean flag,
 * unchanged and in the same order, to MessageFlagSink.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;


final class MessageFlagCallback implements ChatAdapter.LikeListener {

   private static final MessageFlagCallback instance = new MessageFlagCallback();

   private MessageFlagCallback() {
   }

   public static ChatAdapter.LikeListener getInstance() {
      return instance;
   }

   @Override
   public void onLike(final Message message, final boolean flag) {
      MessageFlagSink.access$2700(message, flag);
   }
}

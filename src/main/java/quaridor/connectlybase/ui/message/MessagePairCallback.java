/*
 * A shared, stateless ChatAdapter.AttachmentClickListener that forwards the message and the
 * clicked attachment, in that order, to MessagePairSink.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;


final class MessagePairCallback implements ChatAdapter.AttachmentClickListener {

   /**
    * It is created eagerly, and getInstance returns this same object on every call.
    */
   private static final MessagePairCallback instance = new MessagePairCallback();

   private MessagePairCallback() {
   }

   public static ChatAdapter.AttachmentClickListener getInstance() {
      return instance;
   }

   @Override
   public void onAttachmentClick(final Message message, final AttachmentMessage attachment) {
      MessagePairSink.access$2700(message, attachment);
   }
}

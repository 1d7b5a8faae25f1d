/*
 * A shared, stateless ChatAdapter.ContactClickListener that passes every clicked contact straight
 * to ContactSink.access$2700.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;


final class ContactCallback implements ChatAdapter.ContactClickListener {

   /**
    * It is created eagerly when the class loads, and getInstance returns this same object on every
    * call.
    */
   private static final ContactCallback instance = new ContactCallback();

   private ContactCallback() {
   }

   public static ChatAdapter.ContactClickListener getInstance() {
      return instance;
   }

   @Override
   public void onContactClick(final AttachmentMessage.Contact contact) {
      ContactSink.access$2700(contact);
   }
}

/*
 * A static entry point that ContactCallback calls with each clicked contact.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

public class ContactSink {

   static void access$2700(AttachmentMessage.Contact contact) {
   }
}

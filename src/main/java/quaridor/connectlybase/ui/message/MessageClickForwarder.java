/*
 * A click listener that fixes an adapter position and a message when it is created, then passes
 * both, with the clicked view, to ChatAdapter.onMultiChoiceRespondClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


final class MessageClickForwarder implements View.OnClickListener {

   private final ChatAdapter controller;
   /**
    * The position is copied once at creation and never updated, so it reflects the row's position
    * at that moment, not at click time.
    */
   private final int position;
   private final Message message;

   private MessageClickForwarder(final ChatAdapter controller, final int position, final Message message) {
      this.controller = controller;
      this.position = position;
      this.message = message;
   }

   public static View.OnClickListener create(final ChatAdapter controller, final int position, final Message message) {
      return new MessageClickForwarder(controller, position, message);
   }

   @Override
   public void onClick(final View view) {
      controller.onMultiChoiceRespondClick(position, message, view);
   }
}

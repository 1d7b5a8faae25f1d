package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import android.view.View;


/**
 * A click listener that keeps one message and, on each click, calls ChatAdapter.onPostStarClick
 * with that message and the clicked view.
 */
final class MessageClickForwarderB implements View.OnClickListener {

   private final ChatAdapter controller;
   /**
    * The message is fixed at creation, so a rebound row needs a new listener to act on its new
    * message.
    */
   private final Message message;

   private MessageClickForwarderB(final ChatAdapter controller, final Message message) {
      this.controller = controller;
      this.message = message;
   }

   public static View.OnClickListener create(final ChatAdapter controller, final Message message) {
      return new MessageClickForwarderB(controller, message);
   }

   @Override
   public void onClick(final View view) {
      controller.onPostStarClick(message, view);
   }
}

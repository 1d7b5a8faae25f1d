package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Passes long clicks to ChatAdapter with the handler captured at creation.
 */
final class MessageLongClickForwarder implements View.OnLongClickListener {

   private final ChatAdapter.ItemLongClickHandler controller;

   private MessageLongClickForwarder(final ChatAdapter.ItemLongClickHandler controller) {
      this.controller = controller;
   }

   public static View.OnLongClickListener create(final ChatAdapter.ItemLongClickHandler controller) {
      return new MessageLongClickForwarder(controller);
   }

   @Override
   public boolean onLongClick(final View view) {
      // Returning true marks the long click consumed.
      return ChatAdapter.access$10500(controller, view);
   }
}

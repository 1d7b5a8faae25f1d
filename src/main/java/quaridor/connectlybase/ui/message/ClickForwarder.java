/*
 * Adapts an audio view holder to a View.OnClickListener, sending every click on the bound view to
 * that holder's onCardClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class ClickForwarder implements View.OnClickListener {

   private final ChatAdapter.AudioViewHolder controller;

   private ClickForwarder(final ChatAdapter.AudioViewHolder controller) {
      this.controller = controller;
   }

   /**
    * The constructor is private, so this factory is the only way to build one; each call returns a
    * new listener.
    */
   public static View.OnClickListener create(final ChatAdapter.AudioViewHolder controller) {
      return new ClickForwarder(controller);
   }

   @Override
   public void onClick(final View view) {
      controller.onCardClick(view);
   }
}

/*
 * Adapts a file view holder to a View.OnClickListener, sending every click on the bound view to
 * that holder's onCardClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class ClickForwarderC implements View.OnClickListener {

   private final ChatAdapter.FileViewHolder controller;

   private ClickForwarderC(final ChatAdapter.FileViewHolder controller) {
      this.controller = controller;
   }

   /**
    * The constructor is private, so this factory is the only way to build one; each call returns a
    * new listener.
    */
   public static View.OnClickListener create(final ChatAdapter.FileViewHolder controller) {
      return new ClickForwarderC(controller);
   }

   @Override
   public void onClick(final View view) {
      controller.onCardClick(view);
   }
}

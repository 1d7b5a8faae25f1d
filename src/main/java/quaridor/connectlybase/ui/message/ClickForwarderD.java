/*
 * Adapts an image view holder to a View.OnClickListener, sending every click to that holder's
 * onImageClick rather than onCardClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class ClickForwarderD implements View.OnClickListener {

   private final ChatAdapter.ImageViewHolder controller;

   private ClickForwarderD(final ChatAdapter.ImageViewHolder controller) {
      this.controller = controller;
   }

   /**
    * The constructor is private, so this factory is the only way to build one; each call returns a
    * new listener.
    */
   public static View.OnClickListener create(final ChatAdapter.ImageViewHolder controller) {
      return new ClickForwarderD(controller);
   }

   @Override
   public void onClick(final View view) {
      controller.onImageClick(view);
   }
}

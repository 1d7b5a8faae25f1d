/*
 * Routes clicks on a view to the owning ChatFragment's onLinkPreviewClose and passes the clicked
 * view along.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class GroupClickForwarder implements View.OnClickListener {

   /**
    * This is a strong reference, so the fragment stays reachable for as long as the view keeps
    * this listener.
    */
   private final ChatFragment controller;

   private GroupClickForwarder(final ChatFragment controller) {
      this.controller = controller;
   }

   public static View.OnClickListener create(final ChatFragment controller) {
      return new GroupClickForwarder(controller);
   }

   @Override
   public void onClick(final View view) {
      controller.onLinkPreviewClose(view);
   }
}

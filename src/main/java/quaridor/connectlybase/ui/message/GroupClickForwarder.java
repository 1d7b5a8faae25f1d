package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Forwards clicks and the clicked view to GroupController using the controller captured at
 * creation.
 */
final class GroupClickForwarder implements View.OnClickListener {

   private final GroupController controller;

   private GroupClickForwarder(final GroupController controller) {
      this.controller = controller;
   }

   public static View.OnClickListener create(final GroupController controller) {
      return new GroupClickForwarder(controller);
   }

   @Override
   public void onClick(final View view) {
      GroupController.access$8300(controller, view);
   }
}

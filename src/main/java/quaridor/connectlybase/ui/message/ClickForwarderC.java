package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Forwards clicks with the stored ClickHandler through that type's own access$2800.
 */
final class ClickForwarderC implements View.OnClickListener {

   private final ChatAdapter.ClickHandler controller;

   private ClickForwarderC(final ChatAdapter.ClickHandler controller) {
      this.controller = controller;
   }

   public static View.OnClickListener create(final ChatAdapter.ClickHandler controller) {
      return new ClickForwarderC(controller);
   }

   @Override
   public void onClick(final View view) {
      ChatAdapter.ClickHandler.access$2800(controller, view);
   }
}

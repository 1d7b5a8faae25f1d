package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Unlike most forwarders here, calls handleClick on the stored handler directly, not through
 * ChatAdapter.
 */
final class ClickForwarder implements View.OnClickListener {

   private final ChatAdapter.ItemClickHandler controller;

   private ClickForwarder(final ChatAdapter.ItemClickHandler controller) {
      this.controller = controller;
   }

   public static View.OnClickListener create(final ChatAdapter.ItemClickHandler controller) {
      return new ClickForwarder(controller);
   }

   @Override
   public void onClick(final View view) {
      controller.handleClick(view);
   }
}

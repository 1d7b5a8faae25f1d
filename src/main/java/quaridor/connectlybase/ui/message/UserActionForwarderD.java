package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


/**
 * Forwards each BasicUser to ChatAdapter with the stored ItemActionHandler.
 */
final class UserActionForwarderD implements rx.functions.Action1 {

   private final ChatAdapter.ItemActionHandler controller;

   private UserActionForwarderD(final ChatAdapter.ItemActionHandler controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.ItemActionHandler controller) {
      return new UserActionForwarderD(controller);
   }

   @Override
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$5500(controller, (BasicUser) o);
   }
}

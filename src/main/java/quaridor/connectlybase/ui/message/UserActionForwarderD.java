package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each BasicUser to ChatAdapter with the stored ItemActionHandler.
 */
final class UserActionForwarderD implements rx.b.b_2 {

   private final ChatAdapter.ItemActionHandler controller;

   private UserActionForwarderD(final ChatAdapter.ItemActionHandler controller) {
      this.controller = controller;
   }

   public static rx.b.b_2 create(final ChatAdapter.ItemActionHandler controller) {
      return new UserActionForwarderD(controller);
   }

   @Override
   @LambdaForm$Hidden
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$5500(controller, (BasicUser) o);
   }
}

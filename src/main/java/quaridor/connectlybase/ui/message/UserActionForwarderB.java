package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each BasicUser to ChatAdapter with the stored UserActionHandler.
 */
final class UserActionForwarderB implements rx.b.b_2 {

   private final ChatAdapter.UserActionHandler controller;

   private UserActionForwarderB(final ChatAdapter.UserActionHandler controller) {
      this.controller = controller;
   }

   public static rx.b.b_2 create(final ChatAdapter.UserActionHandler controller) {
      return new UserActionForwarderB(controller);
   }

   @Override
   @LambdaForm$Hidden
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$5000(controller, (BasicUser) o);
   }
}

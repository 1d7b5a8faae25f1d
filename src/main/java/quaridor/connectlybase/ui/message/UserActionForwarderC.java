package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Same handler type as UserActionForwarderB but routed through access$11800 instead.
 */
final class UserActionForwarderC implements rx.b.b_2 {

   private final ChatAdapter.UserActionHandler controller;

   private UserActionForwarderC(final ChatAdapter.UserActionHandler controller) {
      this.controller = controller;
   }

   public static rx.b.b_2 create(final ChatAdapter.UserActionHandler controller) {
      return new UserActionForwarderC(controller);
   }

   @Override
   @LambdaForm$Hidden
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$11800(controller, (BasicUser) o);
   }
}

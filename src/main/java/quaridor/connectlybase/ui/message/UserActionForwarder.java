package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each BasicUser it receives to ChatAdapter along with the stored UserHandler.
 */
final class UserActionForwarder implements rx.b.b_2 {

   private final ChatAdapter.UserHandler controller;

   private UserActionForwarder(final ChatAdapter.UserHandler controller) {
      this.controller = controller;
   }

   public static rx.b.b_2 create(final ChatAdapter.UserHandler controller) {
      return new UserActionForwarder(controller);
   }

   @Override
   @LambdaForm$Hidden
   public void call(final Object o) {
      // A non-BasicUser argument throws ClassCastException here.
      ChatAdapter.access$5600(controller, (BasicUser) o);
   }
}

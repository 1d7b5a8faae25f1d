package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


/**
 * Same handler type as UserActionForwarderB but routed through access$11800 instead.
 */
final class UserActionForwarderC implements rx.functions.Action1 {

   private final ChatAdapter.UserActionHandler controller;

   private UserActionForwarderC(final ChatAdapter.UserActionHandler controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.UserActionHandler controller) {
      return new UserActionForwarderC(controller);
   }

   @Override
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$11800(controller, (BasicUser) o);
   }
}

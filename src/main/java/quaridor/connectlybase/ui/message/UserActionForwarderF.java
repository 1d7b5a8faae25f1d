package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


/**
 * Routed through UserActionHandlerB's own access$2700 rather than a ChatAdapter method.
 */
final class UserActionForwarderF implements rx.functions.Action1 {

   private final ChatAdapter.UserActionHandlerB controller;

   private UserActionForwarderF(final ChatAdapter.UserActionHandlerB controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.UserActionHandlerB controller) {
      return new UserActionForwarderF(controller);
   }

   @Override
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.UserActionHandlerB.access$2700(controller, (BasicUser) o);
   }
}

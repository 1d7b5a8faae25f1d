package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


/**
 * Forwards each BasicUser to ChatAdapter with the stored UserActionHandler.
 */
final class UserActionForwarderB implements rx.functions.Action1 {

   private final ChatAdapter.UserActionHandler controller;

   private UserActionForwarderB(final ChatAdapter.UserActionHandler controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.UserActionHandler controller) {
      return new UserActionForwarderB(controller);
   }

   @Override
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$5000(controller, (BasicUser) o);
   }
}

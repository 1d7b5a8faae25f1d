package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


/**
 * Forwards each BasicUser to ChatAdapter with the stored UserCallbackHandler.
 */
final class UserActionForwarderE implements rx.functions.Action1 {

   private final ChatAdapter.UserCallbackHandler controller;

   private UserActionForwarderE(final ChatAdapter.UserCallbackHandler controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.UserCallbackHandler controller) {
      return new UserActionForwarderE(controller);
   }

   @Override
   public void call(final Object o) {
      // Non-BasicUser arguments throw ClassCastException.
      ChatAdapter.access$6200(controller, (BasicUser) o);
   }
}

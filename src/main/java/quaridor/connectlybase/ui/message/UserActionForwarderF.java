/*
 * An RxJava Action1 that casts each emitted item to BasicUser and adds it through the captured
 * UserSelectionListener's addUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserActionForwarderF implements rx.functions.Action1 {

   private final UserSelectionListener controller;

   private UserActionForwarderF(final UserSelectionListener controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final UserSelectionListener controller) {
      return new UserActionForwarderF(controller);
   }

   @Override
   public void call(final Object o) {
      // The cast throws ClassCastException if the stream emits anything but a BasicUser.
      controller.addUser((BasicUser) o);
   }
}

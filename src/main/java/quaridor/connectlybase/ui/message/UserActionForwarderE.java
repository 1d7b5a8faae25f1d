/*
 * An RxJava Action1 that casts each emitted item to BasicUser and passes it, with the captured
 * location holder, to ChatAdapter.bindLocationUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserActionForwarderE implements rx.functions.Action1 {

   private final ChatAdapter.LocationViewHolder controller;

   private UserActionForwarderE(final ChatAdapter.LocationViewHolder controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.LocationViewHolder controller) {
      return new UserActionForwarderE(controller);
   }

   @Override
   public void call(final Object o) {
      // The raw Action1 accepts any Object, so an emission that is not a BasicUser fails here with
      // ClassCastException.
      ChatAdapter.bindLocationUser(controller, (BasicUser) o);
   }
}

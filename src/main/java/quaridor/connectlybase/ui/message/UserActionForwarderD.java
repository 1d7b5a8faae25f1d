/*
 * An RxJava Action1 that casts each emitted item to BasicUser and passes it, with the captured
 * contact holder, to ChatAdapter.bindContactUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserActionForwarderD implements rx.functions.Action1 {

   private final ChatAdapter.ContactViewHolder controller;

   private UserActionForwarderD(final ChatAdapter.ContactViewHolder controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.ContactViewHolder controller) {
      return new UserActionForwarderD(controller);
   }

   @Override
   public void call(final Object o) {
      // The raw Action1 accepts any Object, so an emission that is not a BasicUser fails here with
      // ClassCastException.
      ChatAdapter.bindContactUser(controller, (BasicUser) o);
   }
}

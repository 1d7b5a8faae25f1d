/*
 * A click listener that keeps both the adapter and a contact holder, and on each click calls the
 * adapter's onContactUserClick with that holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class UserClickForwarderB implements View.OnClickListener {

   private final ChatAdapter controller;
   /**
    * The holder is captured when the listener is created, so a click is reported for the holder
    * this listener was built with.
    */
   private final ChatAdapter.ContactViewHolder user;

   private UserClickForwarderB(final ChatAdapter controller, final ChatAdapter.ContactViewHolder user) {
      this.controller = controller;
      this.user = user;
   }

   public static View.OnClickListener create(final ChatAdapter controller, final ChatAdapter.ContactViewHolder user) {
      return new UserClickForwarderB(controller, user);
   }

   @Override
   public void onClick(final View view) {
      controller.onContactUserClick(user, view);
   }
}

/*
 * A click listener that keeps both the adapter and an aggregation holder, and on each click calls
 * the adapter's onAggregationUserClick with that holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class UserClickForwarder implements View.OnClickListener {

   private final ChatAdapter controller;
   /**
    * The holder is captured when the listener is created, so a click is reported for the holder
    * this listener was built with.
    */
   private final ChatAdapter.AggregationViewHolder user;

   private UserClickForwarder(final ChatAdapter controller, final ChatAdapter.AggregationViewHolder user) {
      this.controller = controller;
      this.user = user;
   }

   public static View.OnClickListener create(final ChatAdapter controller, final ChatAdapter.AggregationViewHolder user) {
      return new UserClickForwarder(controller, user);
   }

   @Override
   public void onClick(final View view) {
      controller.onAggregationUserClick(user, view);
   }
}

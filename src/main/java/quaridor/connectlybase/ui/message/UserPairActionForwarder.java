/*
 * An RxJava Action1 that casts each emitted item to BasicUser and passes it, with the captured
 * aggregation holder, to the adapter instance's bindAggregationResponder.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserPairActionForwarder implements rx.functions.Action1 {

   private final ChatAdapter controller;
   /**
    * The holder is fixed at creation, so users emitted later are still bound into this holder.
    */
   private final ChatAdapter.AggregationViewHolder user;

   private UserPairActionForwarder(final ChatAdapter controller, final ChatAdapter.AggregationViewHolder user) {
      this.controller = controller;
      this.user = user;
   }

   public static rx.functions.Action1 create(final ChatAdapter controller, final ChatAdapter.AggregationViewHolder user) {
      return new UserPairActionForwarder(controller, user);
   }

   @Override
   public void call(final Object o) {
      // A non-BasicUser emission fails at this cast with ClassCastException.
      controller.bindAggregationResponder(user, (BasicUser) o);
   }
}

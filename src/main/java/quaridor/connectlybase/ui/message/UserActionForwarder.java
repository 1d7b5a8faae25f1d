/*
 * An RxJava Action1 that casts each emitted item to BasicUser and passes it, with the captured
 * aggregation holder, to the static ChatAdapter.bindAggregationUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserActionForwarder implements rx.functions.Action1 {

   private final ChatAdapter.AggregationViewHolder controller;

   private UserActionForwarder(final ChatAdapter.AggregationViewHolder controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.AggregationViewHolder controller) {
      return new UserActionForwarder(controller);
   }

   @Override
   public void call(final Object o) {
      // The raw Action1 accepts any Object, so an emission that is not a BasicUser fails here with
      // ClassCastException.
      ChatAdapter.bindAggregationUser(controller, (BasicUser) o);
   }
}

/*
 * A long-click listener that calls the static ChatAdapter.onAggregationLongClick with the captured
 * aggregation holder and the pressed view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class MessageLongClickForwarder implements View.OnLongClickListener {

   private final ChatAdapter.AggregationViewHolder controller;

   private MessageLongClickForwarder(final ChatAdapter.AggregationViewHolder controller) {
      this.controller = controller;
   }

   public static View.OnLongClickListener create(final ChatAdapter.AggregationViewHolder controller) {
      return new MessageLongClickForwarder(controller);
   }

   @Override
   public boolean onLongClick(final View view) {
      // The result is returned unchanged; true consumes the long press, so Android does not also
      // deliver a click.
      return ChatAdapter.onAggregationLongClick(controller, view);
   }
}

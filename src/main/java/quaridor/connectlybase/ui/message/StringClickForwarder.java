/*
 * A click listener that fixes an adapter position and a text value when it is created, then passes
 * both, with the clicked view, to ChatAdapter.onAggregationResponseClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class StringClickForwarder implements View.OnClickListener {

   private final ChatAdapter controller;
   /**
    * The position is copied once at creation and never updated, so it reflects the row's position
    * at that moment.
    */
   private final int position;
   private final String text;

   private StringClickForwarder(final ChatAdapter controller, final int position, final String text) {
      this.controller = controller;
      this.position = position;
      this.text = text;
   }

   public static View.OnClickListener create(final ChatAdapter controller, final int position, final String text) {
      return new StringClickForwarder(controller, position, text);
   }

   @Override
   public void onClick(final View view) {
      controller.onAggregationResponseClick(position, text, view);
   }
}

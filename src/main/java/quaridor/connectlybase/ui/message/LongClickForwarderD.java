/*
 * A long-click listener that calls the audio holder's own onRootLongClick, where
 * LongClickForwarderB goes through a static ChatAdapter method instead.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class LongClickForwarderD implements View.OnLongClickListener {

   private final ChatAdapter.AudioViewHolder controller;

   private LongClickForwarderD(final ChatAdapter.AudioViewHolder controller) {
      this.controller = controller;
   }

   public static View.OnLongClickListener create(final ChatAdapter.AudioViewHolder controller) {
      return new LongClickForwarderD(controller);
   }

   @Override
   public boolean onLongClick(final View view) {
      // The holder's boolean decides whether Android treats the long press as consumed and skips
      // the click that would otherwise follow.
      return controller.onRootLongClick(view);
   }
}

/*
 * A long-click listener that calls the static ChatAdapter.onAudioLongClick with the captured audio
 * holder and the pressed view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class LongClickForwarderB implements View.OnLongClickListener {

   private final ChatAdapter.AudioViewHolder controller;

   private LongClickForwarderB(final ChatAdapter.AudioViewHolder controller) {
      this.controller = controller;
   }

   public static View.OnLongClickListener create(final ChatAdapter.AudioViewHolder controller) {
      return new LongClickForwarderB(controller);
   }

   @Override
   public boolean onLongClick(final View view) {
      // The result comes back unchanged; returning true tells Android the long press was consumed,
      // so no click follows it.
      return ChatAdapter.onAudioLongClick(controller, view);
   }
}

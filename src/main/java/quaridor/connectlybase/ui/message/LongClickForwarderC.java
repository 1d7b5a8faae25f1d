/*
 * A long-click listener that keeps an audio attachment's generated view binding and passes it,
 * with the pressed view, to ChatAdapter.handleLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class LongClickForwarderC implements View.OnLongClickListener {

   /**
    * The binding is fixed at creation, so this listener always acts on the layout it was built
    * for.
    */
   private final quaridor.connectlybase.databinding.ListItemMessageAttachmentAudioBinding bridge;

   private LongClickForwarderC(final quaridor.connectlybase.databinding.ListItemMessageAttachmentAudioBinding bridge) {
      this.bridge = bridge;
   }

   public static View.OnLongClickListener create(final quaridor.connectlybase.databinding.ListItemMessageAttachmentAudioBinding bridge) {
      return new LongClickForwarderC(bridge);
   }

   @Override
   public boolean onLongClick(final View view) {
      // The result of handleLongClick is returned as is; true consumes the press, so Android does
      // not also deliver a click.
      return ChatAdapter.handleLongClick(bridge, view);
   }
}

/*
 * A long-click listener that keeps a file attachment's generated view binding and passes it, with
 * the pressed view, to ChatAdapter.handleLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class LongClickForwarderF implements View.OnLongClickListener {

   /**
    * The binding is fixed at creation, so this listener always acts on the layout it was built
    * for.
    */
   private final quaridor.connectlybase.databinding.ListItemMessageAttachmentFileBinding bridge;

   private LongClickForwarderF(final quaridor.connectlybase.databinding.ListItemMessageAttachmentFileBinding bridge) {
      this.bridge = bridge;
   }

   public static View.OnLongClickListener create(final quaridor.connectlybase.databinding.ListItemMessageAttachmentFileBinding bridge) {
      return new LongClickForwarderF(bridge);
   }

   @Override
   public boolean onLongClick(final View view) {
      // The result is returned unchanged; true consumes the press, so Android does not also
      // deliver a click.
      return ChatAdapter.handleLongClick(bridge, view);
   }
}

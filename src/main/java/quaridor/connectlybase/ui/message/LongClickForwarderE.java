/*
 * A long-click listener that keeps a contact attachment's generated view binding and passes it,
 * with the pressed view, to ChatAdapter.handleLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class LongClickForwarderE implements View.OnLongClickListener {

   /**
    * The binding is fixed at creation, so this listener always acts on the layout it was built
    * for.
    */
   private final quaridor.connectlybase.databinding.ListItemMessageAttachmentContactBinding bridge;

   private LongClickForwarderE(final quaridor.connectlybase.databinding.ListItemMessageAttachmentContactBinding bridge) {
      this.bridge = bridge;
   }

   public static View.OnLongClickListener create(final quaridor.connectlybase.databinding.ListItemMessageAttachmentContactBinding bridge) {
      return new LongClickForwarderE(bridge);
   }

   @Override
   public boolean onLongClick(final View view) {
      // The result is returned unchanged; true consumes the press, so Android does not also
      // deliver a click.
      return ChatAdapter.handleLongClick(bridge, view);
   }
}

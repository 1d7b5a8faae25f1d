/*
 * Long-click listener that keeps one location attachment item's data binding and hands it, with
 * the pressed view, to the static ChatAdapter.handleLongClick, returning that result.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

import quaridor.connectlybase.databinding.ListItemMessageAttachmentLocationBinding;


final class LocationBindingLongClickForwarder implements View.OnLongClickListener {

  /**
   * The video and voice forwarders call the same static method name with their own binding types.
   */
  private final ListItemMessageAttachmentLocationBinding binding;

  private LocationBindingLongClickForwarder(ListItemMessageAttachmentLocationBinding binding) {
    this.binding = binding;
  }

  @Override
  public boolean onLongClick(View view) {
    return ChatAdapter.handleLongClick(binding, view);
  }

  public static View.OnLongClickListener create(ListItemMessageAttachmentLocationBinding binding) {
    return new LocationBindingLongClickForwarder(binding);
  }
}

/*
 * Long-click listener that keeps one video attachment item's data binding and passes it, with the
 * pressed view, to the static ChatAdapter.handleLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

import quaridor.connectlybase.databinding.ListItemMessageAttachmentVideoBinding;


final class VideoBindingLongClickForwarder implements View.OnLongClickListener {

  /**
   * Final and set once, so the listener always refers to the binding object it was created with,
   * whatever view is pressed.
   */
  private final ListItemMessageAttachmentVideoBinding binding;

  private VideoBindingLongClickForwarder(ListItemMessageAttachmentVideoBinding binding) {
    this.binding = binding;
  }

  @Override
  public boolean onLongClick(View view) {
    // Goes through ChatAdapter.handleLongClick; the boolean tells Android whether the long
    // click was consumed.
    return ChatAdapter.handleLongClick(binding, view);
  }

  /**
   * Returns a new listener on each call and caches none.
   */
  public static View.OnLongClickListener create(ListItemMessageAttachmentVideoBinding binding) {
    return new VideoBindingLongClickForwarder(binding);
  }
}

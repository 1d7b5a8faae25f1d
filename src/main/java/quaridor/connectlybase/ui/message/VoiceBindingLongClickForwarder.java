/*
 * Long-click listener that keeps one voice attachment item's data binding and passes it, with the
 * pressed view, to the static ChatAdapter.handleLongClick.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

import quaridor.connectlybase.databinding.ListItemMessageAttachmentVoiceBinding;


final class VoiceBindingLongClickForwarder implements View.OnLongClickListener {

  /**
   * Final and set once, so the listener always refers to the binding object it was created with,
   * whatever view is pressed.
   */
  private final ListItemMessageAttachmentVoiceBinding binding;

  private VoiceBindingLongClickForwarder(ListItemMessageAttachmentVoiceBinding binding) {
    this.binding = binding;
  }

  @Override
  public boolean onLongClick(View view) {
    // Goes through ChatAdapter.handleLongClick; the boolean decides whether Android treats the
    // long click as consumed.
    return ChatAdapter.handleLongClick(binding, view);
  }

  /**
   * Returns a new listener on each call and caches none.
   */
  public static View.OnLongClickListener create(ListItemMessageAttachmentVoiceBinding binding) {
    return new VoiceBindingLongClickForwarder(binding);
  }
}

package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Sends a click on the bound view to the holder captured at creation.
 */
final class MessageClickListener2 implements View.OnClickListener {
  private final ChatMediaFragment2.MediaViewHolder callbacks;

  private MessageClickListener2(ChatMediaFragment2.MediaViewHolder callbacks) {
    this.callbacks = callbacks;
  }

  public static View.OnClickListener create(ChatMediaFragment2.MediaViewHolder callbacks) {
    return new MessageClickListener2(callbacks);
  }

  @Override public void onClick(View v) {
    callbacks.onItemClick(v);
  }
}

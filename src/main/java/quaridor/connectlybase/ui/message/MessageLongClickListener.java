package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Long-click listener that delegates to onItemLongClick on the captured
 * ChatMediaFragment2.MediaViewHolder and returns its result, where true tells Android the long
 * press was consumed.
 */
final class MessageLongClickListener implements View.OnLongClickListener {
  private final ChatMediaFragment2.MediaViewHolder callbacks;

  private MessageLongClickListener(ChatMediaFragment2.MediaViewHolder callbacks) {
    this.callbacks = callbacks;
  }

  public static View.OnLongClickListener create(ChatMediaFragment2.MediaViewHolder callbacks) {
    return new MessageLongClickListener(callbacks);
  }

  @Override public boolean onLongClick(View v) {
    return callbacks.onItemLongClick(v);
  }
}

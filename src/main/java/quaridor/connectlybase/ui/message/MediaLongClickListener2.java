package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Long-click listener that delegates to the static ChatAdapter.onImageLongClick with the captured
 * ImageViewHolder.
 */
final class MediaLongClickListener2 implements View.OnLongClickListener {
  private final ChatAdapter.ImageViewHolder handler;

  private MediaLongClickListener2(ChatAdapter.ImageViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(ChatAdapter.ImageViewHolder handler) {
    return new MediaLongClickListener2(handler);
  }

  /**
   * The returned boolean goes straight to Android, where true marks the long press as consumed.
   */
  @Override public boolean onLongClick(View v) {
    return ChatAdapter.onImageLongClick(handler, v);
  }
}

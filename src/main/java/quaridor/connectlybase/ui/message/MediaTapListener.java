package quaridor.connectlybase.ui.message;

import android.view.View;

/**
 * Click listener that delegates each click to the static ChatAdapter.onImageClick, passing the
 * ImageViewHolder captured at creation and the clicked view.
 */
final class MediaTapListener implements View.OnClickListener {
  private final ChatAdapter.ImageViewHolder handler;

  private MediaTapListener(ChatAdapter.ImageViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(ChatAdapter.ImageViewHolder handler) {
    return new MediaTapListener(handler);
  }

  @Override public void onClick(View v) {
    ChatAdapter.onImageClick(handler, v);
  }
}

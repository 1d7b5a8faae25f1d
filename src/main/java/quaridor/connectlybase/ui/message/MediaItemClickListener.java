/*
 * Click listener that delegates every click to onItemClick on the
 * ChatMediaFragment2.MediaViewHolder captured at creation, passing the clicked view through
 * unchanged.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class MediaItemClickListener implements View.OnClickListener {
  private final ChatMediaFragment2.MediaViewHolder callbacks;

  private MediaItemClickListener(ChatMediaFragment2.MediaViewHolder callbacks) {
    this.callbacks = callbacks;
  }

  public static View.OnClickListener create(ChatMediaFragment2.MediaViewHolder callbacks) {
    return new MediaItemClickListener(callbacks);
  }

  @Override public void onClick(View v) {
    callbacks.onItemClick(v);
  }
}

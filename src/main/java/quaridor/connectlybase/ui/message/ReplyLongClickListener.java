/*
 * Long-click listener that delegates to the static ChatAdapter.onLinkLongClick with the captured
 * LinkViewHolder.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ReplyLongClickListener implements View.OnLongClickListener {
  private final ChatAdapter.LinkViewHolder handler;

  private ReplyLongClickListener(ChatAdapter.LinkViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(ChatAdapter.LinkViewHolder handler) {
    return new ReplyLongClickListener(handler);
  }

  /**
   * The returned boolean goes straight to Android, where true marks the long press as consumed.
   */
  @Override public boolean onLongClick(View v) {
    return ChatAdapter.onLinkLongClick(handler, v);
  }
}

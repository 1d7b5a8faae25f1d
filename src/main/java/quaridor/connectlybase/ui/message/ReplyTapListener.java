/*
 * Click listener that delegates each click to the static ChatAdapter.onLinkClick, passing the
 * LinkViewHolder captured at creation and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ReplyTapListener implements View.OnClickListener {
  private final ChatAdapter.LinkViewHolder handler;

  private ReplyTapListener(ChatAdapter.LinkViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(ChatAdapter.LinkViewHolder handler) {
    return new ReplyTapListener(handler);
  }

  @Override public void onClick(View v) {
    ChatAdapter.onLinkClick(handler, v);
  }
}

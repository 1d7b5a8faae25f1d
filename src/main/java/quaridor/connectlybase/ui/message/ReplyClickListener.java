/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's onLinkUserClick,
 * along with the LinkViewHolder captured at creation.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.LinkViewHolder item;

  private ReplyClickListener(ChatAdapter adapter, ChatAdapter.LinkViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.LinkViewHolder item) {
    return new ReplyClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onLinkUserClick(item, v);
  }
}

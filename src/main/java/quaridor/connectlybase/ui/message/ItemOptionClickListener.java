/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's
 * onVideoUserClick, along with the VideoViewHolder captured when the listener was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ItemOptionClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.VideoViewHolder item;

  private ItemOptionClickListener(ChatAdapter adapter, ChatAdapter.VideoViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.VideoViewHolder item) {
    return new ItemOptionClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onVideoUserClick(item, v);
  }
}

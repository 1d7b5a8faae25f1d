/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's
 * onImageUserClick, along with the ImageViewHolder captured when the listener was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class MediaClickListener2 implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.ImageViewHolder item;

  private MediaClickListener2(ChatAdapter adapter, ChatAdapter.ImageViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.ImageViewHolder item) {
    return new MediaClickListener2(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onImageUserClick(item, v);
  }
}

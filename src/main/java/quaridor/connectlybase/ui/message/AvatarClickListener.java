/*
 * Click listener that passes each click on its view to the owning ChatAdapter's
 * onMultipleImagesUserClick, together with the MultipleImagesViewHolder captured when the listener
 * was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.MultipleImagesViewHolder item;

  private AvatarClickListener(ChatAdapter adapter, ChatAdapter.MultipleImagesViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.MultipleImagesViewHolder item) {
    return new AvatarClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onMultipleImagesUserClick(item, v);
  }
}

/*
 * Click listener that forwards each click on its view to the owning ChatAdapter's
 * onLocationUserClick, along with the LocationViewHolder captured when the listener was built.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  private final ChatAdapter adapter;
  private final ChatAdapter.LocationViewHolder item;

  private ItemClickListener(ChatAdapter adapter, ChatAdapter.LocationViewHolder item) {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way to obtain one, typed as a plain
   * View.OnClickListener.
   */
  public static View.OnClickListener create(ChatAdapter adapter,
      ChatAdapter.LocationViewHolder item) {
    return new ItemClickListener(adapter, item);
  }

  @Override public void onClick(View v) {
    adapter.onLocationUserClick(item, v);
  }
}

/*
 * Long-click listener that delegates to the feed view holder and returns its answer unchanged.
 */
package quaridor.connectlybase.ui.home;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
  private final HomeFragment.FeedViewHolder holder;

  private ItemLongClickListener(HomeFragment.FeedViewHolder holder) {

    this.holder = holder;
  }

  public static View.OnLongClickListener create(HomeFragment.FeedViewHolder holder) {
    return new ItemLongClickListener(holder);
  }

  @Override
  public boolean onLongClick(View view) {
    // True marks the long click consumed; false lets Android continue its default handling.
    return holder.onItemLongClick(view);
  }

}

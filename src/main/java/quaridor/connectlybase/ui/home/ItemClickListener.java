/*
 * Click listener that forwards each click to the feed view holder it was created for, passing the
 * clicked view along.
 */
package quaridor.connectlybase.ui.home;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  private final HomeFragment.FeedViewHolder holder;

  private ItemClickListener(HomeFragment.FeedViewHolder holder) {

    this.holder = holder;
  }

  public static View.OnClickListener create(HomeFragment.FeedViewHolder holder) {
    return new ItemClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClick(view);
  }

}

/*
 * Forwards context-menu creation for a view to the feed view holder it was built with.
 */
package quaridor.connectlybase.ui.home;

import android.view.ContextMenu;
import android.view.View;

final class ItemContextMenuListener implements View.OnCreateContextMenuListener {
  private final HomeFragment.FeedViewHolder holder;

  private ItemContextMenuListener(HomeFragment.FeedViewHolder holder) {

    this.holder = holder;
  }

  public static View.OnCreateContextMenuListener create(HomeFragment.FeedViewHolder holder) {
    return new ItemContextMenuListener(holder);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view,
      ContextMenu.ContextMenuInfo menuInfo) {
    // Menu, view and menu info are passed through unchanged, so the holder adds the menu items
    // itself.
    holder.onCreateContextMenu(menu, view, menuInfo);
  }

}

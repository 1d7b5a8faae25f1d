/*
 * Keeps the Menu given to create and, on an item click, passes that menu and the item to
 * GroupDetailActivity.access$4600, returning its result.
 */
package quaridor.connectlybase.ui.group;

import android.view.Menu;
import android.view.MenuItem;

final class GroupDetailMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  private final GroupDetailActivity activity;

  /**
   * Fixed at creation, so a menu that is rebuilt later needs a fresh listener.
   */
  private final Menu menu;

  private GroupDetailMenuItemClickListener(GroupDetailActivity activity, Menu menu) {
    this.activity = activity;
    this.menu = menu;
  }

  public static MenuItem.OnMenuItemClickListener create(GroupDetailActivity activity,
      Menu menu) {
    return new GroupDetailMenuItemClickListener(activity, menu);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    return GroupDetailActivity.access$4600(activity, menu, item);
  }
}

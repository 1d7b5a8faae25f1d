/*
 * On a menu item click, calls the activity's onRemoveFavouriteSelected directly, not an access$
 * method, passing the Menu captured at creation and the clicked item and returning that method's
 * result.
 */
package quaridor.connectlybase.ui.group;

import android.view.Menu;
import android.view.MenuItem;

final class GroupDetailMenuItemListener implements MenuItem.OnMenuItemClickListener {
  private final GroupDetailActivity activity;

  private final Menu menu;

  private GroupDetailMenuItemListener(GroupDetailActivity activity, Menu menu) {
    this.activity = activity;
    this.menu = menu;
  }

  public static MenuItem.OnMenuItemClickListener create(GroupDetailActivity activity,
      Menu menu) {
    return new GroupDetailMenuItemListener(activity, menu);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    return activity.onRemoveFavouriteSelected(menu, item);
  }
}

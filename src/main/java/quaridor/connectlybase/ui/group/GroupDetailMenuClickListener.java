/*
 * Routes a menu item click to GroupDetailActivity.access$4000 and returns its boolean; on Android,
 * true marks the click as consumed, so no further handling runs for that item.
 */
package quaridor.connectlybase.ui.group;

import android.view.MenuItem;

final class GroupDetailMenuClickListener implements MenuItem.OnMenuItemClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailMenuClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static MenuItem.OnMenuItemClickListener create(GroupDetailActivity activity) {
    return new GroupDetailMenuClickListener(activity);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    return GroupDetailActivity.access$4000(activity, item);
  }
}

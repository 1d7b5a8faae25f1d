/*
 * Handles NavigationView item selection by delegating to GroupDetailActivity.access$5500;
 * NavigationView gets the boolean back, and true shows the item as selected while false leaves the
 * current selection.
 */
package quaridor.connectlybase.ui.group;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class GroupDetailNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
  private final GroupDetailActivity activity;

  private GroupDetailNavigationListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static NavigationView.OnNavigationItemSelectedListener create(GroupDetailActivity activity) {
    return new GroupDetailNavigationListener(activity);
  }

  @Override public boolean onNavigationItemSelected(MenuItem item) {
    return GroupDetailActivity.access$5500(activity, item);
  }
}

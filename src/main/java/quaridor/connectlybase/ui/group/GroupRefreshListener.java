/*
 * Connects swipe-to-refresh gestures to the fragment. Each refresh callback from the
 * SwipeRefreshLayout triggers loadGroups on the fragment captured at creation.
 */
package quaridor.connectlybase.ui.group;

import android.support.v4.widget.SwipeRefreshLayout;

final class GroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final GroupSearchFragment presenter;

  private GroupRefreshListener(GroupSearchFragment presenter) {
    this.presenter = presenter;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(GroupSearchFragment presenter) {
    return new GroupRefreshListener(presenter);
  }

  @Override
  public void onRefresh() {
    presenter.loadGroups();
  }
}

/*
 * Forwards a click to GroupDetailActivity.access$4400 with the captured activity and the clicked
 * view; the view keeps the activity reachable for as long as it holds this listener.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupDetailSearchCloseClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailSearchCloseClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailSearchCloseClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$4400(activity, view);
  }
}

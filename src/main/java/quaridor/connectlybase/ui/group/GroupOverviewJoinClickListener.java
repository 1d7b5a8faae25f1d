/*
 * View click listener holding a GroupOverviewActivity; every click passes the clicked view to
 * onJoinClicked, and the listener keeps no other state.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupOverviewJoinClickListener implements View.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewJoinClickListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewJoinClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onJoinClicked(view);
  }
}

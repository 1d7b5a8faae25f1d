/*
 * View click listener holding a GroupOverviewActivity; every click passes the clicked view to
 * onGroupInfoClicked, and the listener keeps no other state.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupOverviewShareClickListener implements View.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewShareClickListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewShareClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onGroupInfoClicked(view);
  }
}

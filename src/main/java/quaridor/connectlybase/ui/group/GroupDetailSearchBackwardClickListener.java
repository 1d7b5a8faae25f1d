/*
 * Sends a click on the attached view to GroupDetailActivity.access$4900, passing the activity
 * captured at creation and the clicked view; each create call returns a new instance.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupDetailSearchBackwardClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailSearchBackwardClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailSearchBackwardClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$4900(activity, view);
  }
}

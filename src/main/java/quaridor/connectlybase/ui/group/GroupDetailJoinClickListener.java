/*
 * Sends a click on the attached view to GroupDetailActivity.access$5600 with the activity captured
 * at creation; a new instance is built on each create call.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupDetailJoinClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailJoinClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailJoinClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$5600(activity, view);
  }
}

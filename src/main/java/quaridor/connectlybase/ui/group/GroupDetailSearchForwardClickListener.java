/*
 * Turns a click into a call to GroupDetailActivity.access$5300 with the activity held since
 * creation and the view that was clicked; create builds a new instance each time.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupDetailSearchForwardClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailSearchForwardClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailSearchForwardClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$5300(activity, view);
  }
}

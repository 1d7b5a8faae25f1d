/*
 * Turns a click on the attached view into a call to GroupDetailActivity.access$3400 with the
 * activity and the clicked view; each create call returns a new instance.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupDetailClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$3400(activity, view);
  }
}

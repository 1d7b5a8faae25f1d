/*
 * Binds an int position at creation and, on click, calls GroupDetailActivity.access$2800 with that
 * position and the clicked view; if items move, the listener must be recreated to keep the
 * position correct.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupDetailPositionClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private final int position;

  private GroupDetailPositionClickListener(GroupDetailActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static View.OnClickListener create(GroupDetailActivity activity, int position) {
    return new GroupDetailPositionClickListener(activity, position);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$2800(activity, position, view);
  }
}

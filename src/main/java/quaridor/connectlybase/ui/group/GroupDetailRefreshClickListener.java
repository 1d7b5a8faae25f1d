package quaridor.connectlybase.ui.group;

import android.view.View;

/**
 * Forwards each click and its view to access$4900 on the activity; keeps no state beyond that
 * reference.
 */
final class GroupDetailRefreshClickListener implements View.OnClickListener {
  private final GroupDetailActivity activity;

  private GroupDetailRefreshClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupDetailActivity activity) {
    return new GroupDetailRefreshClickListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    GroupDetailActivity.access$4900(activity, view);
  }
}

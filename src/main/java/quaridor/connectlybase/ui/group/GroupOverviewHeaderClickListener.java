package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupOverviewHeaderClickListener implements View.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewHeaderClickListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewHeaderClickListener(activity);
  }

  @Override public void onClick(View view) {
    // Header clicks go to openSubscribers, and the listener holds only the activity reference.
    activity.openSubscribers(view);
  }
}

package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupOverviewFooterClickListener implements View.OnClickListener {
  private final GroupOverviewActivity activity;
  private GroupOverviewFooterClickListener(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GroupOverviewActivity activity) {
    return new GroupOverviewFooterClickListener(activity);
  }

  @Override public void onClick(View view) {
    // Footer clicks go to confirmLeave with the clicked view, and the listener keeps no other
    // state.
    activity.confirmLeave(view);
  }
}

package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupOverviewRefreshAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewRefreshAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewRefreshAction(activity);
  }

  /**
   * Separate from the initial load action, so a refresh result reaches onLeft instead of
   * onGroupLoaded.
   */
  @Override public void call(Object response) {
    activity.onLeft((RestResponse) response);
  }
}

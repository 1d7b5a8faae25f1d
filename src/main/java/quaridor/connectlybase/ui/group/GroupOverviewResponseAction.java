package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupOverviewResponseAction implements rx.b.b_2 {
  private final GroupOverviewActivity activity;
  private GroupOverviewResponseAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupOverviewActivity activity) {
    return new GroupOverviewResponseAction(activity);
  }

  /**
   * Delivers the loaded group response to onGroupLoaded. A value that is not a RestResponse fails
   * on the cast.
   */
  @Override public void call(Object response) {
    activity.onGroupLoaded((RestResponse) response);
  }
}

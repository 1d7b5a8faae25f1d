package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupOverviewLoadAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewLoadAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewLoadAction(activity);
  }

  @Override public void call(Object response) {
    // Goes to onJoined, a different handler from onGroupLoaded in
    // GroupOverviewResponseAction, so keep the two distinct when wiring.
    activity.onJoined((RestResponse) response);
  }
}

/*
 * Action1 that casts each emitted value to RestResponse and passes it to
 * GroupOverviewActivity.onGroupLoaded; a differently typed emission throws ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupOverviewResponseAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewResponseAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewResponseAction(activity);
  }

  @Override public void call(Object response) {
    activity.onGroupLoaded((RestResponse) response);
  }
}

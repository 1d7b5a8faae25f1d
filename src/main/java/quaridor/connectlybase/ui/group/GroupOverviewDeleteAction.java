/*
 * Action1 that casts each emitted value to RestResponse and passes it to
 * GroupOverviewActivity.onDissolved; a differently typed emission fails with ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupOverviewDeleteAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewDeleteAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewDeleteAction(activity);
  }

  @Override public void call(Object response) {
    activity.onDissolved((RestResponse) response);
  }
}

/*
 * Receives a RestResponse from an Rx stream and forwards it, with the activity captured at
 * creation, to GroupDetailActivity.access$4800; other value types fail the cast.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailResponseListener3 implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailResponseListener3(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailResponseListener3(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$4800(activity, (RestResponse) value);
  }
}

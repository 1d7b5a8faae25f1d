/*
 * Casts each emitted value to RestResponse and delivers it to GroupDetailActivity.access$5200
 * together with the activity that was passed to create.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailResponseListener4 implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailResponseListener4(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailResponseListener4(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$5200(activity, (RestResponse) value);
  }
}

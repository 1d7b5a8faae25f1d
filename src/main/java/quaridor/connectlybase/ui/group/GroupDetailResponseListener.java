/*
 * Casts each emitted value to RestResponse and passes it to GroupDetailActivity.access$4300; the
 * raw Action1 means a wrong type surfaces only as a ClassCastException at call time.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailResponseListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailResponseListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailResponseListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$4300(activity, (RestResponse) value);
  }
}

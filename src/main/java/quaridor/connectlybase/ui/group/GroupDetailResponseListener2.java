package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailResponseListener2 implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailResponseListener2(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailResponseListener2(activity);
  }

  /**
   * Each value must be a RestResponse or null; other types throw ClassCastException before
   * access$3000 runs.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$3000(activity, (RestResponse) value);
  }
}

package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailResponseListener2 implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailResponseListener2(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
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

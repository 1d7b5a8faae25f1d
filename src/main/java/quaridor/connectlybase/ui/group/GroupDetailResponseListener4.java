package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailResponseListener4 implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailResponseListener4(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
    return new GroupDetailResponseListener4(activity);
  }

  /**
   * Each value must be a RestResponse or null; other types throw ClassCastException before
   * access$5200 runs.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$5200(activity, (RestResponse) value);
  }
}

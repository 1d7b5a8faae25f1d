/*
 * Receives each value emitted by an Rx stream, casts it to RestResponse and hands it to
 * GroupDetailActivity.access$3000; any other emitted type fails with a ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupDetailChatClearedListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailChatClearedListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailChatClearedListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$3000(activity, (RestResponse) value);
  }
}

/*
 * Adapts a swipe-to-refresh gesture on GroupMemberInviteActivity: each onRefresh call passes the
 * activity and group captured at creation to GroupMemberInviteActivity.access$3700. Instances are
 * built only through create, which returns the plain OnRefreshListener type.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.BasicGroup;

import android.support.v4.widget.SwipeRefreshLayout;

final class GroupMemberRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final GroupMemberInviteActivity activity;

  private final BasicGroup group;

  private GroupMemberRefreshListener(GroupMemberInviteActivity activity, BasicGroup group) {
    this.activity = activity;
    this.group = group;
  }

  @Override
  public void onRefresh() {
    GroupMemberInviteActivity.access$3700(activity, group);
  }

  public static SwipeRefreshLayout.OnRefreshListener create(GroupMemberInviteActivity activity, BasicGroup group) {
    return new GroupMemberRefreshListener(activity, group);
  }
}

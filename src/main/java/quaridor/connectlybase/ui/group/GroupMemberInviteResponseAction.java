/*
 * Action1 that casts each emission to RestResponse and hands it to
 * GroupMemberInviteActivity.onInviteSent; because of the raw type, the element type is checked
 * only at that cast.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupMemberInviteResponseAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteResponseAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteResponseAction(activity);
  }

  @Override public void call(Object response) {
    activity.onInviteSent((RestResponse) response);
  }
}

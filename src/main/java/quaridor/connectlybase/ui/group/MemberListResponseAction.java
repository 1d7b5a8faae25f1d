/*
 * Raw Action1 that casts each value it receives to RestResponse and passes it, with the activity
 * captured by create, to GroupMemberInviteActivity.access$4300. A value of any other type fails
 * the cast with ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class MemberListResponseAction implements Action1 {
  private final GroupMemberInviteActivity activity;

  private MemberListResponseAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p0) {
    GroupMemberInviteActivity.access$4300(activity, (RestResponse) p0);
  }

  public static Action1 create(GroupMemberInviteActivity activity) {
    return new MemberListResponseAction(activity);
  }
}

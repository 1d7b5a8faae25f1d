/*
 * Rx Action0 whose call runs hideSendProgress on the GroupMemberInviteActivity captured by create.
 * It fits any callback that takes no arguments and keeps no other state.
 */
package quaridor.connectlybase.ui.group;

final class MemberListReloadAction implements rx.functions.Action0 {
  private final GroupMemberInviteActivity activity;

  private MemberListReloadAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.hideSendProgress();
  }

  public static rx.functions.Action0 create(GroupMemberInviteActivity activity) {
    return new MemberListReloadAction(activity);
  }
}

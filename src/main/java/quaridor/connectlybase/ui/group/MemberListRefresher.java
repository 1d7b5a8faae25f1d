/*
 * Runnable whose run calls updateRefreshing on the GroupMemberInviteActivity given to create; it
 * keeps no other state.
 */
package quaridor.connectlybase.ui.group;

final class MemberListRefresher implements Runnable {
  private final GroupMemberInviteActivity activity;

  private MemberListRefresher(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.updateRefreshing();
  }

  public static Runnable create(GroupMemberInviteActivity activity) {
    return new MemberListRefresher(activity);
  }
}

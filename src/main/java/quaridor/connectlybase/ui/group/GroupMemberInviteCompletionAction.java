/*
 * An RxJava no-argument action holding a GroupMemberInviteActivity; each call runs the activity's
 * cancelLoading and passes nothing else.
 */
package quaridor.connectlybase.ui.group;

final class GroupMemberInviteCompletionAction implements rx.functions.Action0 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteCompletionAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteCompletionAction(activity);
  }

  @Override public void call() {
    activity.cancelLoading();
  }
}

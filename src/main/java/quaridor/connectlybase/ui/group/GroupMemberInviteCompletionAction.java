package quaridor.connectlybase.ui.group;

final class GroupMemberInviteCompletionAction implements rx.b.a_2 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteCompletionAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.b.a_2 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteCompletionAction(activity);
  }

  /**
   * Runs on completion with no value and only clears the loading state.
   */
  @Override public void a() {
    activity.cancelLoading();
  }
}

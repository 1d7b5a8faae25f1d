package quaridor.connectlybase.ui.group;

final class GroupMemberInviteIgnoreErrorAction implements rx.b.b_2 {
  /**
   * Holds no state or activity reference, so one shared instance serves every subscription.
   */
  private static final GroupMemberInviteIgnoreErrorAction INSTANCE = new GroupMemberInviteIgnoreErrorAction();
  private GroupMemberInviteIgnoreErrorAction() {
  }

  public static rx.b.b_2 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    GroupMemberInviteActivity.logContactsError((Throwable) throwable);
  }
}

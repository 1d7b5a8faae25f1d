/*
 * Stateless Action1 shared through one static instance; it passes each Throwable to the static
 * GroupMemberInviteActivity.logContactsError, so it needs no activity reference.
 */
package quaridor.connectlybase.ui.group;

final class GroupMemberInviteIgnoreErrorAction implements rx.functions.Action1 {
  private static final GroupMemberInviteIgnoreErrorAction INSTANCE = new GroupMemberInviteIgnoreErrorAction();
  private GroupMemberInviteIgnoreErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    GroupMemberInviteActivity.logContactsError((Throwable) throwable);
  }
}

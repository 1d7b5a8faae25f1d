/*
 * RxJava Action1 bound to one ExternalContactViewHolder rather than to the activity, so each
 * failure reaches the exact holder it was created for, through onInviteFailed, after a Throwable
 * cast.
 */
package quaridor.connectlybase.ui.group;

final class GroupMemberInviteFailureAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity.ExternalContactViewHolder owner;
  private GroupMemberInviteFailureAction(
      GroupMemberInviteActivity.ExternalContactViewHolder owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(GroupMemberInviteActivity.ExternalContactViewHolder owner) {
    return new GroupMemberInviteFailureAction(owner);
  }

  @Override public void call(Object throwable) {
    owner.onInviteFailed((Throwable) throwable);
  }
}

/*
 * Raw-typed RxJava Action1 that casts its argument to Throwable and passes it to the held
 * activity's onInviteError; any other argument type throws ClassCastException.
 */
package quaridor.connectlybase.ui.group;

final class GroupMemberInviteErrorAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteErrorAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteErrorAction(activity);
  }

  @Override public void call(Object throwable) {
    activity.onInviteError((Throwable) throwable);
  }
}

/*
 * Action1 that casts each emitted value to CharSequence and passes it to the activity's
 * filterList; emitting anything else throws ClassCastException inside the stream.
 */
package quaridor.connectlybase.ui.group;

final class GroupMemberInviteMessageAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteMessageAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteMessageAction(activity);
  }

  @Override public void call(Object text) {
    activity.filterList((CharSequence) text);
  }
}

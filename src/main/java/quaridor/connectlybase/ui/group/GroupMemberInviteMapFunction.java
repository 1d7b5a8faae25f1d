/*
 * Raw RxJava Func1 that casts its input to Map and returns what the activity's sortContactsByName
 * produces, so it can serve as a map step over contact maps.
 */
package quaridor.connectlybase.ui.group;

import java.util.Map;

final class GroupMemberInviteMapFunction implements rx.functions.Func1 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteMapFunction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Func1 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteMapFunction(activity);
  }

  @Override public Object call(Object contacts) {
    return activity.sortContactsByName((Map) contacts);
  }
}

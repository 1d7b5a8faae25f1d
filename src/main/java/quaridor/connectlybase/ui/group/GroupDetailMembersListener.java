/*
 * Casts each emitted value to a raw List, without checking element types, and forwards it to
 * GroupDetailActivity.access$3800 along with the captured activity.
 */
package quaridor.connectlybase.ui.group;

import java.util.List;

final class GroupDetailMembersListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailMembersListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailMembersListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$3800(activity, (List) value);
  }
}

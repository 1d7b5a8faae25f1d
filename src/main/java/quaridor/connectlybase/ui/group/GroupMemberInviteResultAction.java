/*
 * Action1 that casts each emission to LinkedHashMap before calling setExternalContacts, so
 * upstream has to emit a LinkedHashMap; a plain HashMap would fail the cast.
 */
package quaridor.connectlybase.ui.group;

import java.util.LinkedHashMap;

final class GroupMemberInviteResultAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteResultAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteResultAction(activity);
  }

  @Override public void call(Object contacts) {
    activity.setExternalContacts((LinkedHashMap) contacts);
  }
}

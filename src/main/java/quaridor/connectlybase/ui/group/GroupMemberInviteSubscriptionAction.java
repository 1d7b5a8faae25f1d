package quaridor.connectlybase.ui.group;

final class GroupMemberInviteSubscriptionAction implements rx.d_2.a_2 {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteSubscriptionAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.d_2.a_2 create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteSubscriptionAction(activity);
  }

  /**
   * Casts the value given at subscription to rx.j and hands it to fetchExternalContacts.
   */
  @Override public void call(Object value) {
    activity.fetchExternalContacts((rx.j) value);
  }
}

package quaridor.connectlybase.ui.group;

final class GroupMemberInviteSubscriptionAction implements rx.Observable.OnSubscribe {
  private final GroupMemberInviteActivity activity;
  private GroupMemberInviteSubscriptionAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  public static rx.Observable.OnSubscribe create(GroupMemberInviteActivity activity) {
    return new GroupMemberInviteSubscriptionAction(activity);
  }

  /**
   * Casts the value given at subscription to rx.Subscriber and hands it to fetchExternalContacts.
   */
  @Override public void call(Object value) {
    activity.fetchExternalContacts((rx.Subscriber) value);
  }
}

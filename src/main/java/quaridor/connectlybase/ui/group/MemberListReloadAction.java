package quaridor.connectlybase.ui.group;

/**
 * Action that hides the activity's send progress when invoked.
 */
final class MemberListReloadAction implements rx.b.a_2 {
  private final GroupMemberInviteActivity activity;

  private MemberListReloadAction(GroupMemberInviteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    activity.hideSendProgress();
  }

  public static rx.b.a_2 create(GroupMemberInviteActivity activity) {
    return new MemberListReloadAction(activity);
  }
}

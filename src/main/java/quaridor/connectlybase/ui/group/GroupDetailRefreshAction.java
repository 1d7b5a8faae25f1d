package quaridor.connectlybase.ui.group;

final class GroupDetailRefreshAction implements rx.b.a_2 {
  private final GroupDetailActivity activity;

  private GroupDetailRefreshAction(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.a_2 create(GroupDetailActivity activity) {
    return new GroupDetailRefreshAction(activity);
  }

  /**
   * Takes no value; every call runs unsubscribeAll on the activity.
   */
  @Override public void a() {
    activity.unsubscribeAll();
  }
}

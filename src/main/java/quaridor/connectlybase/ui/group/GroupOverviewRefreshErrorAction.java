package quaridor.connectlybase.ui.group;

final class GroupOverviewRefreshErrorAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewRefreshErrorAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewRefreshErrorAction(activity);
  }

  /**
   * Refresh failures go to onLeaveError, apart from the initial load's error handler.
   */
  @Override public void call(Object throwable) {
    activity.onLeaveError((Throwable) throwable);
  }
}

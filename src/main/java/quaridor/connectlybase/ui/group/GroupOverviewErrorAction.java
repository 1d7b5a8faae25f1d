/*
 * Action1 that casts its argument to Throwable and passes it to GroupOverviewActivity.onLoadError;
 * a non-Throwable argument throws ClassCastException.
 */
package quaridor.connectlybase.ui.group;

final class GroupOverviewErrorAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewErrorAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewErrorAction(activity);
  }

  @Override public void call(Object throwable) {
    activity.onLoadError((Throwable) throwable);
  }
}

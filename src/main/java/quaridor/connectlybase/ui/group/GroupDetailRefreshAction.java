/*
 * Runs the activity's unsubscribeAll each time call is invoked; as an Action0 it receives no
 * value, so it can serve as a hook with no payload, such as completion.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailRefreshAction implements rx.functions.Action0 {
  private final GroupDetailActivity activity;

  private GroupDetailRefreshAction(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(GroupDetailActivity activity) {
    return new GroupDetailRefreshAction(activity);
  }

  @Override public void call() {
    activity.unsubscribeAll();
  }
}

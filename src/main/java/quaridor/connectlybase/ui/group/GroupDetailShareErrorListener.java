/*
 * Error callback that casts the emitted value to Throwable and passes it to
 * GroupDetailActivity.access$5400 along with the activity captured at creation.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailShareErrorListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailShareErrorListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailShareErrorListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$5400(activity, (Throwable) value);
  }
}

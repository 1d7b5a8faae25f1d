/*
 * Error callback that casts the emitted value to Throwable and forwards it, with the activity
 * given to create, to GroupDetailActivity.access$5700.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener5 implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener5(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener5(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$5700(activity, (Throwable) value);
  }
}

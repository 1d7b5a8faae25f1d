/*
 * Forwards each emitted error, cast to Throwable, to GroupDetailActivity.access$5800 together with
 * the activity captured when the listener was created.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener6 implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener6(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener6(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$5800(activity, (Throwable) value);
  }
}

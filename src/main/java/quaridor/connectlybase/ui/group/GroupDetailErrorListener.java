/*
 * Passes each Throwable delivered to this Rx error callback on to GroupDetailActivity.access$3700
 * for the captured activity; a non-Throwable value fails the cast.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$3700(activity, (Throwable) value);
  }
}

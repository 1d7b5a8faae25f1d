package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener2 implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener2(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener2(activity);
  }

  /**
   * Each value must be a Throwable or null; another type throws ClassCastException before
   * access$4500.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$4500(activity, (Throwable) value);
  }
}

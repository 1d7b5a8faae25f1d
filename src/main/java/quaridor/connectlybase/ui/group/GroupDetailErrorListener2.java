package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener2 implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener2(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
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

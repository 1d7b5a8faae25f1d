package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener6 implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener6(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener6(activity);
  }

  /**
   * Each value must be a Throwable or null; another type throws ClassCastException before
   * access$5800.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$5800(activity, (Throwable) value);
  }
}

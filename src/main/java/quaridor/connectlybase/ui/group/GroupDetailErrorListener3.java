package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener3 implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener3(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener3(activity);
  }

  /**
   * Each value must be a Throwable or null; another type throws ClassCastException before
   * access$5000.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$5000(activity, (Throwable) value);
  }
}

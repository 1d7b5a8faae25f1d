package quaridor.connectlybase.ui.group;

final class GroupDetailErrorListener implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailErrorListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
    return new GroupDetailErrorListener(activity);
  }

  /**
   * Each value must be a Throwable or null; another type throws ClassCastException before
   * access$3700.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$3700(activity, (Throwable) value);
  }
}

package quaridor.connectlybase.ui.group;

final class GroupDetailDataListener implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailDataListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
    return new GroupDetailDataListener(activity);
  }

  /**
   * Each value must be a CharSequence or null; any other type throws ClassCastException.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$3500(activity, (CharSequence) value);
  }
}

/*
 * Casts each emitted value to CharSequence, which a String also satisfies, and forwards it to
 * GroupDetailActivity.access$3500 for the activity captured at creation.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailDataListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailDataListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailDataListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$3500(activity, (CharSequence) value);
  }
}

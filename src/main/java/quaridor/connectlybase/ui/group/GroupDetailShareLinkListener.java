/*
 * Casts each emitted value to String and passes it straight to the activity's onShareLinkReady,
 * not through an access$ method; a null value passes the cast unchanged.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailShareLinkListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailShareLinkListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailShareLinkListener(activity);
  }

  @Override public void call(Object value) {
    activity.onShareLinkReady((String) value);
  }
}

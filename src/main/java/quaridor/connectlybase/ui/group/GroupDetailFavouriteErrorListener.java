/*
 * Casts the value emitted to this error callback to Throwable and hands it to
 * GroupDetailActivity.access$4500 along with the activity held since creation.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailFavouriteErrorListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailFavouriteErrorListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailFavouriteErrorListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$4500(activity, (Throwable) value);
  }
}

/*
 * Action1 bound to a GroupOverviewActivity that casts each error argument to Throwable before
 * handing it on; a non-Throwable value fails with ClassCastException.
 */
package quaridor.connectlybase.ui.group;

final class GroupOverviewLoadErrorAction implements rx.functions.Action1 {
  private final GroupOverviewActivity activity;
  private GroupOverviewLoadErrorAction(GroupOverviewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupOverviewActivity activity) {
    return new GroupOverviewLoadErrorAction(activity);
  }

  @Override public void call(Object throwable) {
    // Pairs with GroupOverviewLoadAction. Errors go to onJoinError, not to onLoadError.
    activity.onJoinError((Throwable) throwable);
  }
}

/*
 * Rx error callback that casts its argument to Throwable and reports it to onLoadFoldersError of
 * the bound SelectFolderActivity. An argument of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import rx.functions.Action1;

final class SelectFolderErrorAction implements Action1 {
  private final SelectFolderActivity activity;

  private SelectFolderErrorAction(SelectFolderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectFolderActivity activity) {
    return new SelectFolderErrorAction(activity);
  }

  @Override
  public void call(Object p0) {
    activity.onLoadFoldersError((Throwable) p0);
  }
}

/*
 * Rx callback that casts each emitted item to a raw List and passes it to onFoldersLoaded of the
 * bound SelectFolderActivity. An item that is not a List throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import java.util.List;

import rx.functions.Action1;

final class SelectFolderListAction implements Action1 {
  private final SelectFolderActivity activity;

  private SelectFolderListAction(SelectFolderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectFolderActivity activity) {
    return new SelectFolderListAction(activity);
  }

  @Override
  public void call(Object p0) {
    activity.onFoldersLoaded((List) p0);
  }
}

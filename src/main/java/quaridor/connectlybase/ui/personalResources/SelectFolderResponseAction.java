/*
 * Rx callback that casts each emitted item to RestResponse and passes it to onFolderCreated of the
 * bound SelectFolderActivity. An item of another type throws ClassCastException.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class SelectFolderResponseAction implements Action1 {
  private final SelectFolderActivity activity;

  private SelectFolderResponseAction(SelectFolderActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectFolderActivity activity) {
    return new SelectFolderResponseAction(activity);
  }

  @Override
  public void call(Object p0) {
    activity.onFolderCreated((RestResponse) p0);
  }
}

/*
 * Click listener that forwards the clicked view to onCancelClick of the SelectFolderActivity
 * captured at creation. Each create call makes a new listener.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class SelectFolderCancelClickListener implements View.OnClickListener {
  private final SelectFolderActivity activity;

  private SelectFolderCancelClickListener(SelectFolderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SelectFolderActivity activity) {
    return new SelectFolderCancelClickListener(activity);
  }

  @Override
  public void onClick(View p0) {
    activity.onCancelClick(p0);
  }
}

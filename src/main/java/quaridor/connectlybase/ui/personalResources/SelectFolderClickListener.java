/*
 * Click listener that forwards the clicked view to onSelectCurrentClick of the
 * SelectFolderActivity captured at creation. Each create call makes a new listener.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class SelectFolderClickListener implements View.OnClickListener {
  private final SelectFolderActivity activity;

  private SelectFolderClickListener(SelectFolderActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SelectFolderActivity activity) {
    return new SelectFolderClickListener(activity);
  }

  @Override
  public void onClick(View p0) {
    activity.onSelectCurrentClick(p0);
  }
}

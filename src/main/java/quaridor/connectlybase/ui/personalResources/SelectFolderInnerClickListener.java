/*
 * Click listener bound to one SelectFolderActivity.FolderViewHolder. Each click passes the clicked
 * view to that holder's onFolderClick, so every holder needs its own listener.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class SelectFolderInnerClickListener implements View.OnClickListener {
  private final SelectFolderActivity.FolderViewHolder holder;

  private SelectFolderInnerClickListener(SelectFolderActivity.FolderViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(SelectFolderActivity.FolderViewHolder holder) {
    return new SelectFolderInnerClickListener(holder);
  }

  @Override
  public void onClick(View p0) {
    holder.onFolderClick(p0);
  }
}

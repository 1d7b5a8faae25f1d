/*
 * Click listener that holds a FolderViewHolder and passes each click, with the clicked view, to
 * its onFolderClick.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class ResourceRowClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.FolderViewHolder handler;

  private ResourceRowClickListener(PersonalResourcesFragment.FolderViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(PersonalResourcesFragment.FolderViewHolder handler) {
    return new ResourceRowClickListener(handler);
  }

  @Override
  public void onClick(View arg0) {
    handler.onFolderClick(arg0);
  }
}

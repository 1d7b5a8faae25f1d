/*
 * Click listener that holds a ParentFolderViewHolder and passes every click, with the clicked
 * view, to its onParentClick method.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class ResourceRowActionClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.ParentFolderViewHolder handler;

  private ResourceRowActionClickListener(
      PersonalResourcesFragment.ParentFolderViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(
      PersonalResourcesFragment.ParentFolderViewHolder handler) {
    return new ResourceRowActionClickListener(handler);
  }

  @Override
  public void onClick(View arg0) {
    handler.onParentClick(arg0);
  }
}

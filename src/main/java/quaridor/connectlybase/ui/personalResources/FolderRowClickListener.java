/*
 * Click listener bound to a ResourceViewHolder; each click is passed to that holder's
 * triggerRootClick along with the clicked view.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class FolderRowClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.ResourceViewHolder handler;

  private FolderRowClickListener(PersonalResourcesFragment.ResourceViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(PersonalResourcesFragment.ResourceViewHolder handler) {
    return new FolderRowClickListener(handler);
  }

  @Override
  public void onClick(View arg0) {
    handler.triggerRootClick(arg0);
  }
}

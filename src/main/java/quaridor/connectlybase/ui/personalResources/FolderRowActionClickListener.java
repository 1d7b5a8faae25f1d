/*
 * Click listener that holds a ResourceViewHolder and, on each click, calls its onItemClick with
 * the clicked view.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class FolderRowActionClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.ResourceViewHolder handler;

  private FolderRowActionClickListener(PersonalResourcesFragment.ResourceViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnClickListener create(PersonalResourcesFragment.ResourceViewHolder handler) {
    return new FolderRowActionClickListener(handler);
  }

  @Override
  public void onClick(View arg0) {
    handler.onItemClick(arg0);
  }
}

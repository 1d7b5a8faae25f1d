/*
 * Long-click listener that calls a ResourceViewHolder's onItemLongClick and returns its boolean
 * unchanged, so the holder decides whether the long click is consumed.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class FolderRowLongClickListener implements View.OnLongClickListener {
  private final PersonalResourcesFragment.ResourceViewHolder handler;

  private FolderRowLongClickListener(PersonalResourcesFragment.ResourceViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(PersonalResourcesFragment.ResourceViewHolder handler) {
    return new FolderRowLongClickListener(handler);
  }

  @Override
  public boolean onLongClick(View arg0) {
    return handler.onItemLongClick(arg0);
  }
}

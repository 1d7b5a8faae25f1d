/*
 * Long-click listener that calls a FolderViewHolder's onFolderLongClick and returns its result, so
 * the holder decides whether the long press is consumed.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.View;

final class ResourceRowLongClickListener implements View.OnLongClickListener {
  private final PersonalResourcesFragment.FolderViewHolder handler;

  private ResourceRowLongClickListener(PersonalResourcesFragment.FolderViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnLongClickListener create(PersonalResourcesFragment.FolderViewHolder handler) {
    return new ResourceRowLongClickListener(handler);
  }

  @Override
  public boolean onLongClick(View arg0) {
    return handler.onFolderLongClick(arg0);
  }
}

/*
 * Context-menu listener that passes the menu, the view and the menu info unchanged to a
 * FolderViewHolder's onCreateFolderContextMenu, so that holder fills the menu for the row that was
 * pressed.
 */
package quaridor.connectlybase.ui.personalResources;

import android.view.ContextMenu;
import android.view.View;

final class ResourceRowContextMenuListener implements View.OnCreateContextMenuListener {
  private final PersonalResourcesFragment.FolderViewHolder handler;

  private ResourceRowContextMenuListener(PersonalResourcesFragment.FolderViewHolder handler) {
    this.handler = handler;
  }

  public static View.OnCreateContextMenuListener create(
      PersonalResourcesFragment.FolderViewHolder handler) {
    return new ResourceRowContextMenuListener(handler);
  }

  @Override
  public void onCreateContextMenu(ContextMenu arg0, View arg1, ContextMenu.ContextMenuInfo arg2) {
    handler.onCreateFolderContextMenu(arg0, arg1, arg2);
  }
}

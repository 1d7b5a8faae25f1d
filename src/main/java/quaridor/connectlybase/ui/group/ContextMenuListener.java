/*
 * Forwards context menu creation for a group row to its GroupsFragment.GroupViewHolder, which
 * inflates the menu and shows only the favourite and profile entries that fit that row's group.
 */
package quaridor.connectlybase.ui.group;

import android.view.ContextMenu;
import android.view.View;

final class ContextMenuListener implements View.OnCreateContextMenuListener {
  private final GroupsFragment.GroupViewHolder holder;

  private ContextMenuListener(GroupsFragment.GroupViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnCreateContextMenuListener create(GroupsFragment.GroupViewHolder holder) {
    return new ContextMenuListener(holder);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    holder.buildContextMenu(menu, view, menuInfo);
  }
}

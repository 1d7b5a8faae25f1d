/*
 * Forwards taps on a group row to its GroupViewHolder, which opens the group's overview when the
 * row still has an adapter position and the current user may view it.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  private final GroupsFragment.GroupViewHolder holder;

  private ItemClickListener(GroupsFragment.GroupViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(GroupsFragment.GroupViewHolder holder) {
    return new ItemClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClick(view);
  }
}

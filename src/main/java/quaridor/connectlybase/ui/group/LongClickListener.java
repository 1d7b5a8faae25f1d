/*
 * Forwards long presses on a group row to its GroupViewHolder, which records the row's position
 * for the context menu and returns false so the menu still opens.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {
  private final GroupsFragment.GroupViewHolder holder;

  private LongClickListener(GroupsFragment.GroupViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnLongClickListener create(GroupsFragment.GroupViewHolder holder) {
    return new LongClickListener(holder);
  }

  @Override
  public boolean onLongClick(View view) {
    return holder.onItemLongClick(view);
  }
}

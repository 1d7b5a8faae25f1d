/*
 * Forwards clicks on a view to the view holder captured at creation by calling its onJoinClick
 * with the clicked view. The listener keeps its reference to the holder for as long as the
 * listener itself exists.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {

  private final GroupSearchFragment.GroupItemViewHolder clickHandler;

  private GroupClickListener(GroupSearchFragment.GroupItemViewHolder clickHandler) {
    this.clickHandler = clickHandler;
  }

  public static View.OnClickListener create(GroupSearchFragment.GroupItemViewHolder clickHandler) {
    return new GroupClickListener(clickHandler);
  }

  @Override
  public void onClick(View v) {
    clickHandler.onJoinClick(v);
  }
}

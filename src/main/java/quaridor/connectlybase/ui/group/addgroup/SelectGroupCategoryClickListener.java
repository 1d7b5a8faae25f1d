/*
 * Click listener that holds one group category view holder; every click passes the clicked view to
 * that holder's onItemClick, and the listener keeps no state beyond the holder.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class SelectGroupCategoryClickListener implements View.OnClickListener {
  private final SelectGroupCategoryActivity.GroupCategoryViewHolder handler;

  private SelectGroupCategoryClickListener(SelectGroupCategoryActivity.GroupCategoryViewHolder handler) {    this.handler = handler;
  }

  public static View.OnClickListener create(SelectGroupCategoryActivity.GroupCategoryViewHolder handler) {    
    return new SelectGroupCategoryClickListener(handler);
  }

  @Override
  public void onClick(View view) {    handler.onItemClick(view);
  }
}

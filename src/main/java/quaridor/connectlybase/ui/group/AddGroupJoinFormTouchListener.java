/*
 * Ties one FieldViewHolder to its GroupJoinFormAdapter, so each touch on the holder's view reaches
 * the adapter's onItemTouch along with that holder.
 */
package quaridor.connectlybase.ui.group;

import android.view.MotionEvent;
import android.view.View;

final class AddGroupJoinFormTouchListener implements View.OnTouchListener {
  private final AddGroupJoinFormActivity.GroupJoinFormAdapter firstListener;

  private final AddGroupJoinFormActivity.FieldViewHolder secondListener;

  private AddGroupJoinFormTouchListener(AddGroupJoinFormActivity.GroupJoinFormAdapter firstListener,
      AddGroupJoinFormActivity.FieldViewHolder secondListener) {
    this.firstListener = firstListener;
    this.secondListener = secondListener;
  }

  public static View.OnTouchListener create(AddGroupJoinFormActivity.GroupJoinFormAdapter firstListener,
      AddGroupJoinFormActivity.FieldViewHolder secondListener) {
    return new AddGroupJoinFormTouchListener(firstListener, secondListener);
  }

  /**
   * Returns what onItemTouch returns, so the adapter decides whether the touch is consumed and
   * whether the view's later events still arrive.
   */
  @Override public boolean onTouch(android.view.View view, MotionEvent event) {
    return firstListener.onItemTouch(secondListener, view, event);
  }
}

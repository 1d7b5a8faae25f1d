/*
 * Routes each click to onUpdateClick of the ChatAdapter.UnsupportedViewHolder captured at
 * creation, passing the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class ErrorClickForwarder implements View.OnClickListener {

  private final ChatAdapter.UnsupportedViewHolder holder;

  private ErrorClickForwarder(ChatAdapter.UnsupportedViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onUpdateClick(view);
  }

  /**
   * Returns a new listener on each call, and it keeps the holder reachable for as long as the view
   * holds it.
   */
  public static View.OnClickListener create(ChatAdapter.UnsupportedViewHolder holder) {
    return new ErrorClickForwarder(holder);
  }
}

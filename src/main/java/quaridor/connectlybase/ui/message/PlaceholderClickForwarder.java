/*
 * Forwards clicks to onUpdateClick of the captured ChatAdapter.VersionUnsupportedViewHolder, as
 * ErrorClickForwarder does for ChatAdapter.UnsupportedViewHolder.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class PlaceholderClickForwarder implements View.OnClickListener {

  private final ChatAdapter.VersionUnsupportedViewHolder holder;

  private PlaceholderClickForwarder(ChatAdapter.VersionUnsupportedViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.onUpdateClick(view);
  }

  /**
   * Returns a new listener on each call.
   */
  public static View.OnClickListener create(ChatAdapter.VersionUnsupportedViewHolder holder) {
    return new PlaceholderClickForwarder(holder);
  }
}

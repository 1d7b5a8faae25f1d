/*
 * Forwards each click to onCardClick of the ChatAdapter.VideoViewHolder captured at creation,
 * passing the clicked view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;


final class InviteClickForwarder implements View.OnClickListener {

  private final ChatAdapter.VideoViewHolder handler;

  private InviteClickForwarder(ChatAdapter.VideoViewHolder handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onCardClick(view);
  }

  /**
   * Returns a new listener on each call, and it holds the holder while the view keeps it.
   */
  public static View.OnClickListener create(ChatAdapter.VideoViewHolder handler) {
    return new InviteClickForwarder(handler);
  }
}

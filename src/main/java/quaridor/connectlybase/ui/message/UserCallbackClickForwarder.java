package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Click listener that hands each click to ChatAdapter.LocationViewHolder.handleClick together
 * with the handler captured at creation.
 */
final class UserCallbackClickForwarder implements View.OnClickListener {

  private final ChatAdapter.LocationViewHolder handler;

  private UserCallbackClickForwarder(ChatAdapter.LocationViewHolder handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onCardClick(view);
  }

  public static View.OnClickListener create(ChatAdapter.LocationViewHolder handler) {
    return new UserCallbackClickForwarder(handler);
  }
}

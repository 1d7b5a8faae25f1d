package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Click listener that hands each click to ChatAdapter.UserCallbackHandler.handleClick together
 * with the handler captured at creation.
 */
final class UserCallbackClickForwarder implements View.OnClickListener {

  private final ChatAdapter.UserCallbackHandler handler;

  private UserCallbackClickForwarder(ChatAdapter.UserCallbackHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    ChatAdapter.UserCallbackHandler.handleClick(handler, view);
  }

  public static View.OnClickListener create(ChatAdapter.UserCallbackHandler handler) {
    return new UserCallbackClickForwarder(handler);
  }
}

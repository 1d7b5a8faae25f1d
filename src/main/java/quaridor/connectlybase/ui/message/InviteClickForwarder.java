package quaridor.connectlybase.ui.message;

import android.view.View;


/**
 * Click listener that passes the captured UserInviteHandler and the clicked view to the static
 * onInviteClick.
 */
final class InviteClickForwarder implements View.OnClickListener {

  private final ChatAdapter.UserInviteHandler handler;

  private InviteClickForwarder(ChatAdapter.UserInviteHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    ChatAdapter.UserInviteHandler.onInviteClick(handler, view);
  }

  public static View.OnClickListener create(ChatAdapter.UserInviteHandler handler) {
    return new InviteClickForwarder(handler);
  }
}

/*
 * Forwards each click on its view to ChatFragment.onChatMuteClicked, passing the clicked view
 * along unchanged.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatMuteClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatMuteClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatMuteClicked(view);
  }
}

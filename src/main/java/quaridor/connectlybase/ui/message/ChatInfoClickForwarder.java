/*
 * Relays clicks on its view to ChatFragment.onChatInfoClicked, passing the clicked view and
 * keeping no state beyond the fragment.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatInfoClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatInfoClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatInfoClicked(view);
  }
}

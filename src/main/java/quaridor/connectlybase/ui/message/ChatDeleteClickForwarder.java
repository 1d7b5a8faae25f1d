/*
 * Sends every click received by its view on to ChatFragment.onChatDeleteClicked, with the clicked
 * view as the argument.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatDeleteClickForwarder implements View.OnClickListener {
  private final ChatFragment fragment;

  ChatDeleteClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onChatDeleteClicked(view);
  }
}

/*
 * Click listener bound to one ChatFragment that forwards every click, with the clicked view, to
 * the fragment's onScrollToBottomClicked.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {
  private final ChatFragment chat;

  private ChatClickListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static View.OnClickListener create(ChatFragment chat) {
    return new ChatClickListener(chat);
  }

  @Override
  public void onClick(View v) {
    chat.onScrollToBottomClicked(v);
  }
}

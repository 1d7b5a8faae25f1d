/*
 * Click listener bound to one ChatFragment that forwards every click, with the clicked view, to
 * the fragment's onScrollToTopClicked.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatMenuClickListener implements View.OnClickListener {
  private final ChatFragment chat;

  private ChatMenuClickListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static View.OnClickListener create(ChatFragment chat) {
    return new ChatMenuClickListener(chat);
  }

  @Override
  public void onClick(View v) {
    chat.onScrollToTopClicked(v);
  }
}

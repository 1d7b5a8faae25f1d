/*
 * Click listener bound to one ChatFragment that forwards every click, with the clicked view, to
 * the fragment's onLoadMoreClicked.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatRetryClickListener implements View.OnClickListener {
  private final ChatFragment chat;

  private ChatRetryClickListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static View.OnClickListener create(ChatFragment chat) {
    return new ChatRetryClickListener(chat);
  }

  @Override
  public void onClick(View v) {
    chat.onLoadMoreClicked(v);
  }
}

/*
 * Click listener bound to one ChatFragment that forwards every click, with the clicked view, to
 * the fragment's onToolsClicked.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class ChatActionClickListener implements View.OnClickListener {
  private final ChatFragment chat;

  private ChatActionClickListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static View.OnClickListener create(ChatFragment chat) {
    return new ChatActionClickListener(chat);
  }

  @Override
  public void onClick(View v) {
    chat.onToolsClicked(v);
  }
}

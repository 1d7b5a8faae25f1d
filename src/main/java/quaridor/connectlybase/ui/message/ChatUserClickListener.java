/*
 * Click listener that stores one fragment and one BasicUser at creation and, on each click, calls
 * ChatFragment.insertMention with that user and the clicked view.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.view.View;

final class ChatUserClickListener implements View.OnClickListener {
  private final ChatFragment chat;
  private final BasicUser user;

  private ChatUserClickListener(ChatFragment chat, BasicUser user) {
    this.chat = chat;
    this.user = user;
  }

  public static View.OnClickListener create(ChatFragment chat, BasicUser user) {
    return new ChatUserClickListener(chat, user);
  }

  @Override
  public void onClick(View v) {
    chat.insertMention(user, v);
  }
}

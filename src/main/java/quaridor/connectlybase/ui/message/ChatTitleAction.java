/*
 * Rx action that casts each emitted item to a String and passes it to
 * ChatFragment.hideTypingIndicator.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatTitleAction implements Action1 {
  private final ChatFragment chat;

  private ChatTitleAction(ChatFragment chat) {
    this.chat = chat;
  }

  public static Action1<String> create(ChatFragment chat) {
    return new ChatTitleAction(chat);
  }

  @Override
  public void call(Object o) {
    chat.hideTypingIndicator((String) o);
  }
}

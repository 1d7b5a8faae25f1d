/*
 * Rx action that casts each emitted item to a String and passes it to
 * ChatFragment.showTypingIndicator.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatStringAction implements Action1 {
  private final ChatFragment chat;

  private ChatStringAction(ChatFragment chat) {
    this.chat = chat;
  }

  public static Action1<String> create(ChatFragment chat) {
    return new ChatStringAction(chat);
  }

  @Override
  public void call(Object o) {
    chat.showTypingIndicator((String) o);
  }
}

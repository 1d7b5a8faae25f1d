/*
 * Rx action that casts each emitted item to a String and passes it to
 * ChatFragment.updateInputSwitcher.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatTextAction implements Action1 {
  private final ChatFragment chat;

  private ChatTextAction(ChatFragment chat) {
    this.chat = chat;
  }

  public static Action1<String> create(ChatFragment chat) {
    return new ChatTextAction(chat);
  }

  @Override
  public void call(Object o) {
    chat.updateInputSwitcher((String) o);
  }
}

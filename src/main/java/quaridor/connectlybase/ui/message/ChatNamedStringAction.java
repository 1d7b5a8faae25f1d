/*
 * Rx action that keeps a name given at creation and, for each emitted string, calls
 * ChatFragment.searchMentions with that name first and the string second.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatNamedStringAction implements Action1 {
  private final ChatFragment chat;
  private final String name;

  private ChatNamedStringAction(ChatFragment chat, String name) {
    this.chat = chat;
    this.name = name;
  }

  public static Action1<String> create(ChatFragment chat, String name) {
    return new ChatNamedStringAction(chat, name);
  }

  @Override
  public void call(Object o) {
    chat.searchMentions(name, (String) o);
  }
}

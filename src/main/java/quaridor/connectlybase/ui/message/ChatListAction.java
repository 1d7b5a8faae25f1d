/*
 * Rx action that casts each emitted item to a List and passes it to ChatFragment.acknowledgeList;
 * any other item type fails with ClassCastException.
 */
package quaridor.connectlybase.ui.message;

import java.util.List;

import rx.functions.Action1;

final class ChatListAction implements Action1 {
  private final ChatFragment chat;

  private ChatListAction(ChatFragment chat) {
    this.chat = chat;
  }

  public static Action1<List> create(ChatFragment chat) {
    return new ChatListAction(chat);
  }

  @Override
  public void call(Object o) {
    chat.acknowledgeList((List) o);
  }
}

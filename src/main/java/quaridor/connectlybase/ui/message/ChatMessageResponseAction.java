/*
 * Rx action bound to one fragment and one Message: each emitted item is cast to RestResponse and
 * passed, together with the message captured at creation, to
 * ChatFragment.onPersonalResourceRemoved, so the handler gets both at once.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.Message;

import rx.functions.Action1;

final class ChatMessageResponseAction implements Action1 {
  private final ChatFragment chat;
  private final Message message;

  private ChatMessageResponseAction(ChatFragment chat, Message message) {
    this.chat = chat;
    this.message = message;
  }

  public static Action1<RestResponse> create(ChatFragment chat, Message message) {
    return new ChatMessageResponseAction(chat, message);
  }

  @Override
  public void call(Object o) {
    chat.onPersonalResourceRemoved(message, (RestResponse) o);
  }
}

/*
 * Turns a REST response into the result of MessageProvider.processChatHistory for one fixed chat
 * and id, so it can be used as an RxJava Func1 in a map-style step.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.Chat;

final class ChatIdMapper implements rx.functions.Func1 {
  private final MessageProvider provider;
  private final Chat chat;
  private final long id;

  private ChatIdMapper(MessageProvider provider, Chat chat, long id) {
    this.provider = provider;
    this.chat = chat;
    this.id = id;
  }

  public static rx.functions.Func1 create(MessageProvider provider, Chat chat, long id) {
    return new ChatIdMapper(provider, chat, id);
  }

  @Override
  public Object call(Object o) {
    // The value is cast to RestResponse, so any other type fails with ClassCastException. Whatever
    // processChatHistory returns is passed on.
    return provider.processChatHistory(chat,
        id, (RestResponse) o);
  }
}

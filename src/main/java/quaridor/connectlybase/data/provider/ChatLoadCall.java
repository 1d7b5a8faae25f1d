/*
 * Adapts a chat page load to RxJava: each subscription to an Observable built from this hook asks
 * the repository to load the stored chat id and page into that subscriber.
 */
package quaridor.connectlybase.data.provider;

import rx.Observable;
import rx.Subscriber;

final class ChatLoadCall implements Observable.OnSubscribe {
  private final ChatProvider repository;
  private final String chatId;
  private final int page;

  private ChatLoadCall(ChatProvider repository, String chatId, int page) {
    this.repository = repository;
    this.chatId = chatId;
    this.page = page;
  }

  public static Observable.OnSubscribe create(ChatProvider repository, String chatId, int page) {
    return new ChatLoadCall(repository, chatId, page);
  }

  @Override
  public void call(Object t) {
    repository.loadChat(chatId, page, (Subscriber) t);
  }
}

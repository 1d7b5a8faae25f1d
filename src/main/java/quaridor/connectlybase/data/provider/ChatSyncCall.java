/*
 * RxJava subscription hook that, for each subscriber, asks the repository to load every chat and
 * deliver them to that subscriber.
 */
package quaridor.connectlybase.data.provider;

import rx.Observable;
import rx.Subscriber;

final class ChatSyncCall implements Observable.OnSubscribe {
  private final ChatProvider repository;

  private ChatSyncCall(ChatProvider repository) {
    this.repository = repository;
  }

  public static Observable.OnSubscribe create(ChatProvider repository) {
    return new ChatSyncCall(repository);
  }

  @Override
  public void call(Object t) {
    repository.loadAllChats((Subscriber) t);
  }
}

/*
 * Delays MessageProvider.emitChatHistory until an RxJava Observable built from this OnSubscribe is
 * subscribed. It replays the flag, chat and three ids captured in create for each subscriber.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Chat;

final class ChatSyncCallback implements rx.Observable.OnSubscribe {
  private final MessageProvider provider;
  private final boolean flag;
  private final Chat chat;
  private final long idA;
  private final long idB;
  private final long idC;

  private ChatSyncCallback(MessageProvider provider, boolean flag, Chat chat, long idA, long idB, long idC) {
    this.provider = provider;
    this.flag = flag;
    this.chat = chat;
    this.idA = idA;
    this.idB = idB;
    this.idC = idC;
  }

  public static rx.Observable.OnSubscribe create(MessageProvider provider, boolean flag, Chat chat, long idA, long idB, long idC) {
    return new ChatSyncCallback(provider, flag, chat, idA, idB, idC);
  }

  @Override
  public void call(Object o) {
    // The ids are passed in the order idA, idB, idC as given to create, so swapping them at the
    // call site changes what emitChatHistory receives.
    provider.emitChatHistory(flag,
        chat, idA, idB, idC, (rx.Subscriber) o);
  }
}

/*
 * Delays a call to MessageProvider.emitMessagesForReceivers until an RxJava Observable built from
 * this OnSubscribe is subscribed. The arguments are captured in create, and each subscription
 * repeats the call with those same values plus the new subscriber.
 */
package quaridor.connectlybase.data.provider;

import java.util.List;

final class ChatListSyncCallback implements rx.Observable.OnSubscribe {
  private final MessageProvider provider;
  private final boolean flag;
  /**
   * The list and the int array are held by reference, so any change made to them after create is
   * seen by later subscriptions.
   */
  private final List items;
  private final int position;
  private final long startTime;
  private final long endTime;
  private final int[] ids;

  private ChatListSyncCallback(MessageProvider provider, boolean flag, List items,
                               int position, long startTime, long endTime, int[] ids) {
    this.provider = provider;
    this.flag = flag;
    this.items = items;
    this.position = position;
    this.startTime = startTime;
    this.endTime = endTime;
    this.ids = ids;
  }

  public static rx.Observable.OnSubscribe create(MessageProvider provider, boolean flag, List items,
                                  int position, long startTime, long endTime, int[] ids) {
    return new ChatListSyncCallback(provider, flag, items, position, startTime,
        endTime, ids);
  }

  @Override
  public void call(Object o) {
    // The argument is cast to rx.Subscriber and passed in last position, after the captured
    // values.
    provider.emitMessagesForReceivers(flag,
        items, position, startTime, endTime, ids, (rx.Subscriber) o);
  }
}

/*
 * The flatMap step of the subscribers-added stream. It keeps the handler, group and event and
 * turns each subscriber id into an Observable of panel messages through access$2900, which
 * forwards to buildSubscriberAddedMessages. It runs on whichever thread emits the ids; in
 * handleSubscribersAdded that is the io scheduler.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.UpdateEvent;

final class SubscriberAddedMessagesFunction implements rx.functions.Func1 {
  private final UpdateEventHandler handler;
  private final BasicGroup group;
  private final UpdateEvent event;

  private SubscriberAddedMessagesFunction(UpdateEventHandler handler, BasicGroup group,
      UpdateEvent event) {
    this.handler = handler;
    this.group = group;
    this.event = event;
  }

  public static rx.functions.Func1 create(UpdateEventHandler handler, BasicGroup group,
      UpdateEvent event) {
    return new SubscriberAddedMessagesFunction(handler, group, event);
  }

  @Override
  public Object call(Object subscriberId) {
    return UpdateEventHandler.access$2900(handler, group, event, (String) subscriberId);
  }
}

/*
 * Error callback for the subscribers-removed stream. It keeps only the event and hands each
 * Throwable to UpdateEventHandler.logSubscriberRemovedError, which logs it and never reschedules
 * anything.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.UpdateEvent;

final class SubscriberRemovedErrorAction implements rx.functions.Action1 {
  private final UpdateEvent event;

  private SubscriberRemovedErrorAction(UpdateEvent event) {
    this.event = event;
  }

  public static rx.functions.Action1 create(UpdateEvent event) {
    return new SubscriberRemovedErrorAction(event);
  }

  @Override
  public void call(Object throwable) {
    UpdateEventHandler.logSubscriberRemovedError(event, (Throwable) throwable);
  }
}

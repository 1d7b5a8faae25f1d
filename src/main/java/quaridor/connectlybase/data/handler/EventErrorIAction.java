package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

/**
 * Error callback bound to one UpdateEvent. It passes the Throwable to the static
 * UpdateEventHandler.logSubscriberAddedError.
 */
final class EventErrorIAction implements Action1 { private final UpdateEvent event;

  private EventErrorIAction(UpdateEvent event) {
    this.event = event;
  }

  public static Action1 create(UpdateEvent event) {
    return new EventErrorIAction(event);
  }

  @Override
  public void call(Object param) {
    UpdateEventHandler.logSubscriberAddedError(this.event, (Throwable) param);
  }
}

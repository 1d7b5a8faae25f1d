package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

/**
 * Error callback bound to one UpdateEvent. It passes the Throwable to the static
 * UpdateEventHandler.logCoverImageError.
 */
final class EventErrorDAction implements Action1 { private final UpdateEvent event;

  private EventErrorDAction(UpdateEvent event) {
    this.event = event;
  }

  public static Action1 create(UpdateEvent event) {
    return new EventErrorDAction(event);
  }

  @Override
  public void call(Object param) {
    UpdateEventHandler.logCoverImageError(this.event, (Throwable) param);
  }
}

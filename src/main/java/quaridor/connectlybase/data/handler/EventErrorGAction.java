package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

/**
 * Error callback for the member-remove path. It forwards the emitted Throwable to
 * onGroupUpdatedError on the captured handler instance.
 */
final class EventErrorGAction implements Action1 { private final UpdateEventHandler handler;
  private final UpdateEvent event;

  private EventErrorGAction(UpdateEventHandler handler, UpdateEvent event) {
    this.handler = handler;
    this.event = event;
  }

  public static Action1 create(UpdateEventHandler handler, UpdateEvent event) {
    return new EventErrorGAction(handler, event);
  }

  @Override
  public void call(Object param) {
    this.handler.onGroupUpdatedError(this.event, (Throwable) param);
  }
}

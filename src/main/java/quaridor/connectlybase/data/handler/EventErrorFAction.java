package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

/**
 * Error callback for the member-update path. It forwards the emitted Throwable to
 * onGroupFormUpdatedError on the captured handler instance.
 */
final class EventErrorFAction implements Action1 { private final UpdateEventHandler handler;
  private final UpdateEvent event;

  private EventErrorFAction(UpdateEventHandler handler, UpdateEvent event) {
    this.handler = handler;
    this.event = event;
  }

  public static Action1 create(UpdateEventHandler handler, UpdateEvent event) {
    return new EventErrorFAction(handler, event);
  }

  @Override
  public void call(Object param) {
    this.handler.onGroupFormUpdatedError(this.event, (Throwable) param);
  }
}

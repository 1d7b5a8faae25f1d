package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

/**
 * Error callback for the member-add path. It forwards the emitted Throwable to
 * onGroupThemeError on the captured handler instance.
 */
final class EventErrorHAction implements Action1 { private final UpdateEventHandler handler;
  private final UpdateEvent event;

  private EventErrorHAction(UpdateEventHandler handler, UpdateEvent event) {
    this.handler = handler;
    this.event = event;
  }

  public static Action1 create(UpdateEventHandler handler, UpdateEvent event) {
    return new EventErrorHAction(handler, event);
  }

  @Override
  public void call(Object param) {
    this.handler.onGroupThemeError(this.event, (Throwable) param);
  }
}

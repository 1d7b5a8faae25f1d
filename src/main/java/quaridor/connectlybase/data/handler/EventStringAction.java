/*
 * Rx mapping step bound to one UpdateEventHandler, UpdateEvent and BasicGroup. Each emitted value
 * is cast to String and passed with these three to UpdateEventHandler.access$2700, and that call's
 * return value becomes the mapped result.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Func1;

final class EventStringAction implements Func1 { private final UpdateEventHandler handler;
  private final UpdateEvent event;
  private final BasicGroup group;

  private EventStringAction(UpdateEventHandler handler, UpdateEvent event, BasicGroup group) {
    this.handler = handler;
    this.event = event;
    this.group = group;
  }

  public static Func1 create(UpdateEventHandler handler, UpdateEvent event, BasicGroup group) {
    return new EventStringAction(handler, event, group);
  }

  @Override
  public Object call(Object param) {
    // A non-String emission throws ClassCastException before the call is made.
    return UpdateEventHandler.access$2700(this.handler, this.event, this.group, (String) param);
  }
}

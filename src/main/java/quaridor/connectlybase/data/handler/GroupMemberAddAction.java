/*
 * Rx callback bound to one UpdateEventHandler, UpdateEvent and BasicGroup. Each emitted value is
 * cast to BasicUser and handed with them to UpdateEventHandler.access$3400, so it runs once for
 * every user the stream emits.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

final class GroupMemberAddAction implements Action1 { private final UpdateEventHandler handler;
  private final UpdateEvent event;
  private final BasicGroup group;

  private GroupMemberAddAction(UpdateEventHandler handler, UpdateEvent event, BasicGroup group) {
    this.handler = handler;
    this.event = event;
    this.group = group;
  }

  public static Action1 create(UpdateEventHandler handler, UpdateEvent event, BasicGroup group) {
    return new GroupMemberAddAction(handler, event, group);
  }

  @Override
  public void call(Object param) {
    // The arguments go in the order handler, event, group, user. A non-BasicUser emission throws
    // ClassCastException.
    UpdateEventHandler.access$3400(this.handler, this.event, this.group, (BasicUser) param);
  }
}

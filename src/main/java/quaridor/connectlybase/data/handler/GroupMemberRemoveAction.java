/*
 * Rx callback bound to one UpdateEventHandler, BasicGroup and UpdateEvent. Each emitted value is
 * cast to BasicUser and passed with them to UpdateEventHandler.access$3200, once for every emitted
 * user.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.UpdateEvent;

import rx.functions.Action1;

final class GroupMemberRemoveAction implements Action1 { private final UpdateEventHandler handler;
  private final BasicGroup group;
  private final UpdateEvent event;

  private GroupMemberRemoveAction(UpdateEventHandler handler, BasicGroup group, UpdateEvent event) {
    this.handler = handler;
    this.group = group;
    this.event = event;
  }

  /**
   * The group comes before the event here, the reverse of GroupMemberAddAction. This matches the
   * order in which access$3200 receives them.
   */
  public static Action1 create(UpdateEventHandler handler, BasicGroup group, UpdateEvent event) {
    return new GroupMemberRemoveAction(handler, group, event);
  }

  @Override
  public void call(Object param) {
    UpdateEventHandler.access$3200(this.handler, this.group, this.event, (BasicUser) param);
  }
}

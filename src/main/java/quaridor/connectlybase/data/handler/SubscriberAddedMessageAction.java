/*
 * Success callback for the subscribers-added stream. It captures the handler, group and event when
 * it is created, then passes each emitted PanelMessage to UpdateEventHandler.access$3800. That
 * method forwards to postSubscriberAddedMessage, which skips a null message and otherwise stores
 * and sends it in the group.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.UpdateEvent;
import quaridor.connectlybase.data.api.model.message.PanelMessage;

final class SubscriberAddedMessageAction implements rx.functions.Action1 {
  private final UpdateEventHandler handler;
  private final BasicGroup group;
  private final UpdateEvent event;

  private SubscriberAddedMessageAction(UpdateEventHandler handler, BasicGroup group,
      UpdateEvent event) {
    this.handler = handler;
    this.group = group;
    this.event = event;
  }

  public static rx.functions.Action1 create(UpdateEventHandler handler, BasicGroup group,
      UpdateEvent event) {
    return new SubscriberAddedMessageAction(handler, group, event);
  }

  @Override
  public void call(Object panelMessage) {
    UpdateEventHandler.access$3800(handler, group, event, (PanelMessage) panelMessage);
  }
}

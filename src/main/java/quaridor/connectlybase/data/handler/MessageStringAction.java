package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.message.Message;

import rx.functions.Func1;

/**
 * Mapping step that turns each emitted String into the result of createPanelMessage for the captured
 * Message.
 */
final class MessageStringAction implements Func1 { private final ChatEventHandler handler;
  private final Message message;

  private MessageStringAction(ChatEventHandler handler, Message message) {
    this.handler = handler;
    this.message = message;
  }

  public static Func1 create(ChatEventHandler handler, Message message) {
    return new MessageStringAction(handler, message);
  }

  @Override
  public Object call(Object param) {
    return this.handler.createPanelMessage(this.message, (String) param);
  }
}

package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.message.Message;

import rx.functions.Action1;

/**
 * Receives a Message, not a Throwable, and passes it to sendLocalMessage on the captured handler.
 */
final class MessageErrorAction implements Action1 { private final ChatEventHandler handler;

  private MessageErrorAction(ChatEventHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatEventHandler handler) {
    return new MessageErrorAction(handler);
  }

  @Override
  public void call(Object param) {
    this.handler.sendLocalMessage((Message) param);
  }
}

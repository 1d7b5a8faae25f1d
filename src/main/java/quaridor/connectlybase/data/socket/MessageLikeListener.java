/*
 * Socket listener bound to one SocketManager; it passes each message-like event's arguments
 * unchanged to the owner's onMessageLike, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class MessageLikeListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private MessageLikeListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new MessageLikeListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMessageLike(args);
  }
}

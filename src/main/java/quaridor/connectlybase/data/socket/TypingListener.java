/*
 * Socket listener bound to one SocketManager; it hands each typing event's arguments to the
 * owner's onTyping, which logs and forwards them without acknowledging.
 */
package quaridor.connectlybase.data.socket;

final class TypingListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private TypingListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new TypingListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onTyping(args);
  }
}

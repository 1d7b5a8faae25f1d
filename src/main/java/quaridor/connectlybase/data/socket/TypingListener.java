package quaridor.connectlybase.data.socket;

/**
 * Forwards typing events to SocketManager.onTyping, holding a strong reference to its owner.
 */
final class TypingListener implements io.socket.b.a_2.a_3 {

  private final SocketManager owner;

  private TypingListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.b.a_2.a_3 create(SocketManager owner) {
    return new TypingListener(owner);
  }

  @Override public void a(Object[] args) {
    owner.onTyping(args);
  }
}

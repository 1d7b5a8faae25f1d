package quaridor.connectlybase.data.socket;

/**
 * Forwards user_online_status_changed events to SocketManager.onUserOnlineStatusChanged, holding a
 * strong reference to its owner.
 */
final class UserOnlineStatusChangedListener implements io.socket.b.a_2.a_3 {

  private final SocketManager owner;

  private UserOnlineStatusChangedListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.b.a_2.a_3 create(SocketManager owner) {
    return new UserOnlineStatusChangedListener(owner);
  }

  @Override public void a(Object[] args) {
    owner.onUserOnlineStatusChanged(args);
  }
}

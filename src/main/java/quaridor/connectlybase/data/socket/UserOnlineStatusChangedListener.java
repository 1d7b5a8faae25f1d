/*
 * Socket listener bound to one SocketManager; it hands each user-online-status-changed event's
 * arguments to the owner's onUserOnlineStatusChanged, which forwards them without acknowledging.
 */
package quaridor.connectlybase.data.socket;

final class UserOnlineStatusChangedListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private UserOnlineStatusChangedListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new UserOnlineStatusChangedListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onUserOnlineStatusChanged(args);
  }
}

/*
 * Socket listener bound to one SocketManager; it passes each user-update event's arguments
 * unchanged to the owner's onUserUpdate, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class UserUpdateListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private UserUpdateListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new UserUpdateListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onUserUpdate(args);
  }
}

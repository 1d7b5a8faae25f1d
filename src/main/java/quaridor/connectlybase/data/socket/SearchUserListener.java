/*
 * Socket listener bound to one SocketManager; it hands each search-user event's arguments to the
 * owner's onSearchUser, which logs and forwards them without acknowledging.
 */
package quaridor.connectlybase.data.socket;

final class SearchUserListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private SearchUserListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new SearchUserListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onSearchUser(args);
  }
}

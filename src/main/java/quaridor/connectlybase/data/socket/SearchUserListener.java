package quaridor.connectlybase.data.socket;

/**
 * Forwards search_user events to SocketManager.onSearchUser, holding a strong reference to its
 * owner.
 */
final class SearchUserListener implements io.socket.b.a_2.a_3 {

  private final SocketManager owner;

  private SearchUserListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.b.a_2.a_3 create(SocketManager owner) {
    return new SearchUserListener(owner);
  }

  @Override public void a(Object[] args) {
    owner.onSearchUser(args);
  }
}

package quaridor.connectlybase.data.socket;

/**
 * Forwards mention_user events to SocketManager.onMentionUser, holding a strong reference to its
 * owner.
 */
final class MentionUserListener implements io.socket.b.a_2.a_3 {

  private final SocketManager owner;

  private MentionUserListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.b.a_2.a_3 create(SocketManager owner) {
    return new MentionUserListener(owner);
  }

  @Override public void a(Object[] args) {
    owner.onMentionUser(args);
  }
}

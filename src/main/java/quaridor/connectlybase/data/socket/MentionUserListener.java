/*
 * Socket listener bound to one SocketManager; it hands each mention-user event's arguments to the
 * owner's onMentionUser, which logs and forwards them without acknowledging.
 */
package quaridor.connectlybase.data.socket;

final class MentionUserListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private MentionUserListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new MentionUserListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMentionUser(args);
  }
}

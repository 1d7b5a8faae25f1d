/*
 * Socket listener bound to one SocketManager; it passes each invitation-rejected event's arguments
 * unchanged to the owner's onInvitationRejected, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class InvitationRejectedListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private InvitationRejectedListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new InvitationRejectedListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onInvitationRejected(args);
  }
}

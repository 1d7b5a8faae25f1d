/*
 * Socket listener bound to one SocketManager; it passes each require-application-update event's
 * arguments unchanged to the owner's onRequireApplicationUpdate, which acknowledges and forwards
 * them to the chat handler.
 */
package quaridor.connectlybase.data.socket;

final class RequireApplicationUpdateListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private RequireApplicationUpdateListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new RequireApplicationUpdateListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onRequireApplicationUpdate(args);
  }
}

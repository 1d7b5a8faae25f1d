/*
 * Socket listener bound to one SocketManager; it passes each MSG_91 event's arguments unchanged to
 * the owner's onMsg91, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class Msg91Listener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private Msg91Listener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new Msg91Listener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMsg91(args);
  }
}

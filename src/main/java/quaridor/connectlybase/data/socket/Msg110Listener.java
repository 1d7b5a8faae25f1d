/*
 * Socket listener bound to one SocketManager; it passes each MSG_110 event's arguments unchanged
 * to the owner's onMsg110, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class Msg110Listener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private Msg110Listener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new Msg110Listener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMsg110(args);
  }
}

/*
 * Socket listener bound to one SocketManager; it passes each MSG_100 event's arguments unchanged
 * to the owner's onMsg100, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class Msg100Listener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private Msg100Listener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new Msg100Listener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMsg100(args);
  }
}

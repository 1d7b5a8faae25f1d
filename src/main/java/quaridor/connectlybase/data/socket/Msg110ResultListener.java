/*
 * Socket listener bound to one SocketManager; it passes each MSG_110_RESULT event's arguments
 * unchanged to the owner's onMsg110Result, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class Msg110ResultListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private Msg110ResultListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new Msg110ResultListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMsg110Result(args);
  }
}

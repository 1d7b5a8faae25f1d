/*
 * Socket listener bound to one SocketManager; it passes each MSG_100_RESULT event's arguments
 * unchanged to the owner's onMsg100Result, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class Msg100ResultListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private Msg100ResultListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new Msg100ResultListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMsg100Result(args);
  }
}

/*
 * Socket listener bound to one SocketManager; it passes each MSG_91_RESULT event's arguments
 * unchanged to the owner's onMsg91Result, which acknowledges and forwards them.
 */
package quaridor.connectlybase.data.socket;

final class Msg91ResultListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private Msg91ResultListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new Msg91ResultListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onMsg91Result(args);
  }
}

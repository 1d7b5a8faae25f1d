package quaridor.connectlybase.data.socket;

/**
 * Stateless socket listener shared by every registration; it passes connect-error arguments to the
 * static SocketManager.onConnectError, which only logs them.
 */
final class ConnectErrorListener implements io.socket.emitter.Emitter.Listener {

  private static final ConnectErrorListener instance = new ConnectErrorListener();

  private ConnectErrorListener() {

  }

  public static io.socket.emitter.Emitter.Listener getInstance() {
    return instance;
  }

  @Override public void call(Object... args) {
    SocketManager.onConnectError(args);
  }
}

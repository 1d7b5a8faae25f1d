package quaridor.connectlybase.data.socket;

/**
 * A single shared instance. It holds no owner because onConnectError is static.
 */
final class ConnectErrorListener implements io.socket.b.a_2.a_3 {

  private static final ConnectErrorListener instance = new ConnectErrorListener();

  private ConnectErrorListener() {

  }

  public static io.socket.b.a_2.a_3 getInstance() {
    return instance;
  }

  @Override public void a(Object[] args) {
    SocketManager.onConnectError(args);
  }
}

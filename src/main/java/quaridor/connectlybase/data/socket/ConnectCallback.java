/*
 * Passes the emitter's event arguments unchanged to the static SocketManager.onConnect. Because it
 * is stateless, getInstance always hands out one shared instance.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class ConnectCallback implements Emitter.Listener {

    private static final ConnectCallback INSTANCE = new ConnectCallback();

    private ConnectCallback() { }

    public static Emitter.Listener getInstance() {
        return ConnectCallback.INSTANCE;
    }

    @Override public void call(final Object... data) {
        SocketManager.onConnect(data);
    }
}

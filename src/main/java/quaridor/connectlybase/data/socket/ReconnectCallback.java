/*
 * Relays the emitter's event arguments unchanged to the static SocketManager.onReconnect. It holds
 * no state, so getInstance always returns one shared instance.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class ReconnectCallback implements Emitter.Listener {

    private static final ReconnectCallback INSTANCE = new ReconnectCallback();

    private ReconnectCallback() { }

    public static Emitter.Listener getInstance() {
        return ReconnectCallback.INSTANCE;
    }

    @Override public void call(final Object... data) {
        SocketManager.onReconnect(data);
    }
}

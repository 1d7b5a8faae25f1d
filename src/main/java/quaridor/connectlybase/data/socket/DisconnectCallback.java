/*
 * Forwards the emitter's event arguments unchanged to onDisconnect on the SocketManager given to
 * create. Unlike the static relays, each instance is bound to that one manager.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class DisconnectCallback implements Emitter.Listener {

    private final SocketManager socket;

    private DisconnectCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new DisconnectCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onDisconnect(data);
    }
}

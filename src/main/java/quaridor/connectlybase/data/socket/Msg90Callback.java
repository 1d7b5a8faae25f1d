/*
 * Forwards the emitter's event arguments unchanged to onMsg90 on the SocketManager passed to
 * create. Each instance serves that one manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class Msg90Callback implements Emitter.Listener {

    private final SocketManager socket;

    private Msg90Callback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new Msg90Callback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onMsg90(data);
    }
}

/*
 * Forwards the emitter's event arguments unchanged to onMsg92 on the SocketManager passed to
 * create. Each instance serves that one manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class Msg92Callback implements Emitter.Listener {

    private final SocketManager socket;

    private Msg92Callback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new Msg92Callback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onMsg92(data);
    }
}

/*
 * Forwards the emitter's event arguments unchanged to onMsg12 on the SocketManager passed to
 * create. Each instance serves that one manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class Msg12Callback implements Emitter.Listener {

    private final SocketManager socket;

    private Msg12Callback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new Msg12Callback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onMsg12(data);
    }
}

/*
 * Forwards the emitter's event arguments unchanged to onMsg30Result on the SocketManager given to
 * create. Each instance is bound to that one manager and stores nothing else.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class Msg30ResultCallback implements Emitter.Listener {

    private final SocketManager socket;

    private Msg30ResultCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new Msg30ResultCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onMsg30Result(data);
    }
}

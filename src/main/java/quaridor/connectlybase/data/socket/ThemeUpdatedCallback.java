/*
 * Forwards the emitter's event arguments unchanged to onThemeUpdated on the SocketManager passed
 * to create. Each instance serves that one manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class ThemeUpdatedCallback implements Emitter.Listener {

    private final SocketManager socket;

    private ThemeUpdatedCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new ThemeUpdatedCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onThemeUpdated(data);
    }
}

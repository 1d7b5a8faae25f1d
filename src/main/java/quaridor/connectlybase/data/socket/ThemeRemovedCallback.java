/*
 * Forwards the emitter's event arguments unchanged to onThemeRemoved on the SocketManager passed
 * to create. Each instance serves that one manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class ThemeRemovedCallback implements Emitter.Listener {

    private final SocketManager socket;

    private ThemeRemovedCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new ThemeRemovedCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onThemeRemoved(data);
    }
}

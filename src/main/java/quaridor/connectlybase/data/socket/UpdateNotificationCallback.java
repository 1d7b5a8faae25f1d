/*
 * Forwards the emitter's event arguments unchanged to onUpdateNotification on the SocketManager
 * passed to create. Each instance is bound to that single manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class UpdateNotificationCallback implements Emitter.Listener {

    private final SocketManager socket;

    private UpdateNotificationCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new UpdateNotificationCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onUpdateNotification(data);
    }
}

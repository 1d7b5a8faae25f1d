/*
 * Relays the emitter's event arguments unchanged to the static SocketManager.onError. It holds no
 * state, so getInstance always returns the same shared instance.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class ErrorCallback implements Emitter.Listener {

    private static final ErrorCallback INSTANCE = new ErrorCallback();

    private ErrorCallback() { }

    public static Emitter.Listener getInstance() {
        return ErrorCallback.INSTANCE;
    }

    @Override public void call(final Object... data) {
        SocketManager.onError(data);
    }
}

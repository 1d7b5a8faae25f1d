/*
 * Relays the emitter's event arguments unchanged to the static SocketManager.onTimeout. It is
 * stateless, so getInstance always returns one shared instance.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class TimeoutCallback implements Emitter.Listener {

    private static final TimeoutCallback INSTANCE = new TimeoutCallback();

    private TimeoutCallback() { }

    public static Emitter.Listener getInstance() {
        return TimeoutCallback.INSTANCE;
    }

    @Override public void call(final Object... data) {
        SocketManager.onTimeout(data);
    }
}

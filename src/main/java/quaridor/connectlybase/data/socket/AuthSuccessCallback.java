/*
 * Forwards the emitter's event arguments unchanged to the static SocketManager.onAuthSuccess. It
 * keeps no state, so getInstance always returns one shared instance.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class AuthSuccessCallback implements Emitter.Listener {

    private static final AuthSuccessCallback INSTANCE = new AuthSuccessCallback();

    private AuthSuccessCallback() { }

    public static Emitter.Listener getInstance() {
        return AuthSuccessCallback.INSTANCE;
    }

    @Override public void call(final Object... data) {
        SocketManager.onAuthSuccess(data);
    }
}

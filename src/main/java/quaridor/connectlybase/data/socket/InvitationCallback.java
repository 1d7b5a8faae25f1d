/*
 * Forwards the emitter's event arguments unchanged to onInvitation on the SocketManager passed to
 * create. Each instance is tied to that single manager and holds nothing else.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class InvitationCallback implements Emitter.Listener {

    private final SocketManager socket;

    private InvitationCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new InvitationCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onInvitation(data);
    }
}

/*
 * Forwards the emitter's event arguments unchanged to onMsgCommon on the SocketManager passed to
 * create. Each instance is bound to that one manager and stores nothing else.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class MsgCommonCallback implements Emitter.Listener {

    private final SocketManager socket;

    private MsgCommonCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new MsgCommonCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onMsgCommon(data);
    }
}

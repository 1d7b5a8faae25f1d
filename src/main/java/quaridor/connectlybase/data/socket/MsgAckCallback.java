/*
 * Forwards the emitter's event arguments unchanged to onMsgAck on the SocketManager passed to
 * create. Each instance serves that one manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class MsgAckCallback implements Emitter.Listener {

    private final SocketManager socket;

    private MsgAckCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new MsgAckCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onMsgAck(data);
    }
}

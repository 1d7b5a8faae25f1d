/*
 * Forwards the emitter's event arguments unchanged to onUserGroupMsgAck on the SocketManager
 * passed to create. Each instance is bound to that single manager and keeps no other state.
 */
package quaridor.connectlybase.data.socket;

import io.socket.emitter.Emitter;

final class UserGroupMsgAckCallback implements Emitter.Listener {

    private final SocketManager socket;

    private UserGroupMsgAckCallback(final SocketManager socket) {
        this.socket = socket;
    }

    public static Emitter.Listener create(final SocketManager socket) {
        return new UserGroupMsgAckCallback(socket);
    }

    @Override public void call(final Object... data) {
        socket.onUserGroupMsgAck(data);
    }
}

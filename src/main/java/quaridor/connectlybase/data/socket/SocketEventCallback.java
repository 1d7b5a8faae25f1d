/*
 * Acts as a Socket.IO acknowledgement. When the server acknowledges an emit, call passes the
 * captured pending event, the runnables and the ack arguments to removePending on the bound
 * SocketManager.
 */
package quaridor.connectlybase.data.socket;

import io.socket.client.Ack;

final class SocketEventCallback implements Ack {

    private final SocketManager socket;
    private final PendingSocketEvent event;
    /**
     * Kept together with the event so that removePending receives both in one call; the array
     * reference is stored as given.
     */
    private final Runnable[] runnables;

    private SocketEventCallback(final SocketManager socket, final PendingSocketEvent event,
                               final Runnable[] runnables) {
        this.socket = socket;
        this.event = event;
        this.runnables = runnables;
    }

    /** Creates an ack that hands the server's reply for the given pending event to the socket manager. */
    public static Ack create(final SocketManager socket,
                                            final PendingSocketEvent event,
                                            final Runnable[] runnables) {
        return new SocketEventCallback(socket, event, runnables);
    }

    @Override public void call(final Object... data) {
        // Ack arguments are passed unchanged, so any reading of the server reply happens inside
        // removePending.
        socket.removePending(event, runnables, data);
    }
}

package quaridor.connectlybase.data.socket;

import rx.functions.Action1;

/**
 * RxJava error action for one pending event's API call.
 */
final class SocketErrorCallback implements Action1<Throwable> {

    private final SocketManager socket;
    private final PendingSocketEvent event;

    private SocketErrorCallback(final SocketManager socket, final PendingSocketEvent event) {
        this.socket = socket;
        this.event = event;
    }

    /** Creates an action that passes an API failure for the given pending event to the socket manager. */
    public static Action1<Throwable> create(final SocketManager socket, final PendingSocketEvent event) {
        return new SocketErrorCallback(socket, event);
    }

    @Override public void call(final Throwable throwable) {
        // Only the event and the throwable are passed on. Unlike the success path, no runnables
        // are carried.
        socket.onApiFailure(event, throwable);
    }
}

/*
 * Wraps a deferred SocketManager.markSent call as a Runnable. The manager and message are fixed
 * when create is called, so every run repeats markSent with that same message object.
 */
package quaridor.connectlybase.data.socket;

import quaridor.connectlybase.data.api.model.message.Message;

/** Marks the given message as sent on the socket manager. */
final class MessageRunnable implements Runnable {

    private final SocketManager socket;
    private final Message message;

    private MessageRunnable(final SocketManager socket, final Message message) {
        this.socket = socket;
        this.message = message;
    }

    public static Runnable create(final SocketManager socket, final Message message) {
        return new MessageRunnable(socket, message);
    }

    @Override public void run() {
        socket.markSent(message);
    }
}

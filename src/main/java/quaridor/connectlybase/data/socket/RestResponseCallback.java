/*
 * Adapts an RxJava Action1 so that a successful RestResponse reaches the static
 * SocketManager.onApiSuccess, together with the runnables and pending event captured at creation.
 */
package quaridor.connectlybase.data.socket;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class RestResponseCallback implements Action1<RestResponse> {

    private final Runnable[] runnables;
    private final PendingSocketEvent event;

    private RestResponseCallback(final Runnable[] runnables, final PendingSocketEvent event) {
        this.runnables = runnables;
        this.event = event;
    }

    /** Creates an action that passes a successful API response for the given pending event on. */
    public static Action1<RestResponse> create(final Runnable[] runnables, final PendingSocketEvent event) {
        return new RestResponseCallback(runnables, event);
    }

    @Override public void call(final RestResponse response) {
        // Nothing is checked here; the captured array, the event and the response are passed
        // through exactly as received.
        SocketManager.onApiSuccess(runnables, event, response);
    }
}

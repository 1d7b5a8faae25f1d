package quaridor.connectlybase.data.socket;

/**
 * A socket event waiting for its delivery to be confirmed. Sent as it is (id, event, data) to
 * the REST fallback, and stored as JSON for SchedulerJob.
 */
public class PendingSocketEvent {

    final String id;
    final String event;
    final Object data;

    public PendingSocketEvent(String id, String event, Object data) {
        this.id = id;
        this.event = event;
        this.data = data;
    }
}

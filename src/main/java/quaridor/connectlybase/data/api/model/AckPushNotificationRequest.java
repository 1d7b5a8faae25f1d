/*
 * Holds one event id string, assigned only by the constructor.
 */
package quaridor.connectlybase.data.api.model;

public class AckPushNotificationRequest {

    String eventId;

    public AckPushNotificationRequest(String eventId) {
        this.eventId = eventId;
    }
}

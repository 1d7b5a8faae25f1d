/*
 * Read-only pairing of an id with its message expiry period.
 */
package quaridor.connectlybase.data.api.model;

public class MessageExpiryTime {
    String id;
    long messageExpiryPeriod;

    public String getId() {
        return id;
    }

    public long getMessageExpiryPeriod() {
        return messageExpiryPeriod;
    }
}

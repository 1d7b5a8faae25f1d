/*
 * Carries one message expiry period, set once through the constructor.
 */
package quaridor.connectlybase.data.api.model;

public class MessageExpirySettingRequest {

    long messageExpiryPeriod;

    public MessageExpirySettingRequest(long messageExpiryPeriod) {
        this.messageExpiryPeriod = messageExpiryPeriod;
    }
}

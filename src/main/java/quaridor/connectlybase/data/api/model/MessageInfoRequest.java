/*
 * Holds a message id with separate skip and limit pairs for its delivered and seen entries; only
 * the constructor sets these fields, and the class has no accessors.
 */
package quaridor.connectlybase.data.api.model;

public class MessageInfoRequest {
    int deliveredSkip;
    int deliveredLimit;
    int seenSkip;
    int seenLimit;
    String messageId;

    public MessageInfoRequest(String messageId, int deliveredSkip, int deliveredLimit, int seenSkip, int seenLimit) {
        this.messageId = messageId;
        this.deliveredSkip = deliveredSkip;
        this.deliveredLimit = deliveredLimit;
        this.seenSkip = seenSkip;
        this.seenLimit = seenLimit;
    }
}

/*
 * Read-only holder pairing a message id with its likes count, exposing only getters.
 */
package quaridor.connectlybase.data.api.model;

public class MessageLikeEvent {
    String messageId;
    int likesCount;

    public String getMessageId() {
        return messageId;
    }

    public int getLikesCount() {
        return likesCount;
    }
}

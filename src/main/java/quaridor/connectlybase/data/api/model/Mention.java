/*
 * Holds sender, receiver, chat type and message id; only sender name and receiver have getters.
 */
package quaridor.connectlybase.data.api.model;

public class Mention {
    String senderId;
    String senderName;
    String receiver;
    int chatType;
    String messageId;

    public String getSenderName() {
        return senderName;
    }

    public String getReceiver() {
        return receiver;
    }
}

/*
 * Read-only holder of a receiver id, join time and chat type, filled field by field by its parcel
 * reader.
 */
package quaridor.connectlybase.data.api.model;

public class ChatHistoryObject {
    String receiverId;
    long joinTime;
    int chatType;

    public int getChatType() {
        return chatType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public long getJoinTime() {
        return joinTime;
    }
}

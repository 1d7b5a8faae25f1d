/*
 * Model of one chat stored by ORMLite and keyed by chatOnId, with a type code and an active flag.
 * Its join time and history flag together decide whether earlier messages are available. Equality
 * and hashing use only the id and the type, so two copies that differ in active state or join time
 * compare equal.
 */
package quaridor.connectlybase.data.api.model;

import com.j256.ormlite.field.DatabaseField;

public class Chat {

    /**
     * ORMLite names a column after its field by default, so this string matches the active column
     * for queries.
     */
    public static final String FIELD_ACTIVE = "active";

    public static final int TYPE_P2P = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_DISCUSSION = 4;

    /**
     * Zero marks a chat with no recorded join time; isHistoryAvailable treats it specially.
     */
    public static final long DEFAULT_JOIN_TIME = 0L;

    /**
     * Primary key of the table; equals and hashCode call methods on it, so it must be non-null
     * there.
     */
    @DatabaseField(id = true)
    String chatOnId;

    @DatabaseField
    int chatType; // takes a value from Chat.TYPE_P2P, Chat.TYPE_TOPIC, Chat.TYPE_GROUP or Chat.TYPE_DISCUSSION

    @DatabaseField
    boolean active;

    @DatabaseField
    long joinTime = DEFAULT_JOIN_TIME;

    @DatabaseField
    boolean historyRetrieved;




    /**
     * Used by Chat$$Parcelable.read, which then sets every field; joinTime still starts at
     * DEFAULT_JOIN_TIME.
     */
    protected Chat() {
        chatOnId = null;
        chatType = 0;
    }

    public Chat(String chatOnId, int chatType) {
        this.chatOnId = chatOnId;
        this.chatType = chatType;
    }

    public Chat(String chatOnId, int chatType, boolean isActive) {
        this.chatOnId = chatOnId;
        this.chatType = chatType;
        this.active = isActive;
    }

    /**
     * The shorter constructors leave joinTime at zero and historyRetrieved false, so their chats
     * report history as available.
     */
    public Chat(String chatOnId, int chatType, boolean isActive, long joinTime, boolean isHistoryRetrieved) {
        this.chatOnId = chatOnId;
        this.chatType = chatType;
        this.active = isActive;
        this.joinTime = joinTime;
        this.historyRetrieved = isHistoryRetrieved;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatOnId() {
        return chatOnId;
    }




    public boolean isP2P() {
        return chatType == TYPE_P2P;
    }

    /**
     * Group and topic chats share this check; P2P and discussion are tested on their own.
     */
    public boolean isGroupOrTopic() {
        return chatType == TYPE_GROUP || chatType == TYPE_TOPIC;
    }

    public boolean isDiscussion() {
        return chatType == TYPE_DISCUSSION;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /**
     * Example: joinTime 0 gives true even with historyRetrieved false, while joinTime 1500 gives
     * true only after setHistoryRetrieved(true).
     */
    public boolean isHistoryAvailable() {
        // a chat with the default join time counts as having its full history
        return joinTime == DEFAULT_JOIN_TIME || historyRetrieved;
    }

    public void setHistoryRetrieved(boolean retrieved) {
        this.historyRetrieved = retrieved;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // The exact-class test keeps a subclass instance from equalling a plain Chat.
        if (o == null || getClass() != o.getClass()) return false;

        Chat chat = (Chat) o;

        if (chatType != chat.chatType) return false;
        return chatOnId.equals(chat.chatOnId);

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal chats always share a hash.
        int result = chatOnId.hashCode();
        result = 31 * result + chatType;
        return result;
    }
}

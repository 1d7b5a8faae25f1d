/*
 * An immutable event saying that one user is typing to a receiver in a chat of some int type.
 * equals and hashCode are built from receiver, userId and chatType, so repeated events from the
 * same typist in the same conversation compare equal and collapse in hash-based collections.
 */
package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.utils.JsonUtils;

public class TypingEvent {

    public final String receiver;
    public final String userId;
    public final int chatType;
    public final String userName;

    public TypingEvent(String recipient, String sender, int chatType) {
        this.receiver = recipient;
        this.userId = sender;
        this.chatType = chatType;
        // The only constructor sets userName to null, so it is always null.
        userName = null;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TypingEvent that = (TypingEvent) o;

        // userName plays no part in equality. A null receiver or userId makes equals throw
        // NullPointerException here.
        return chatType == that.chatType && receiver.equals(that.receiver) && userId.equals(that.userId);

    }

    // For chat type 1 the conversation is identified by the typing user, otherwise by the receiver
    public String getRecipient() {
        return chatType == 1 ? userId : receiver;
    }

    @Override
    public int hashCode() {
        // Combines the three compared fields with the usual 31 multiplier, so hashing stays
        // consistent with equals.
        int result = receiver.hashCode();
        result = 31 * result + userId.hashCode();
        result = 31 * result + chatType;
        return result;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

}

/*
 * Gives code in this package static read and write access to every field of a Message, one getter
 * and one setter for each field, each touching the field directly. This matters most where
 * Message's own API has no plain accessor: appId, version, minVersion, the isFirstMessage getter,
 * lastMessage as raw text and the messageOptions getter. Nothing here checks or derives values.
 * Each call is one field read or one assignment on the passed instance, and a null instance throws
 * NullPointerException.
 */
package quaridor.connectlybase.data.api.model.message;

public class Message$$PackageHelper {
    public static long getUnreadCount(Message object_) {
        return object_.unreadCount;
    }
    public static String getReceiver(Message object_) {
        return object_.receiver;
    }
    public static boolean getFollowing(Message object_) {
        return object_.following;
    }
    public static int getVersion(Message object_) {
        // Returns the stored version, which the constructor takes from
        // Setting.getVersion(messageType). It pairs with getMinVersion, which isPublishable
        // compares against the local version.
        return object_.version;
    }
    public static int getStar(Message object_) {
        return object_.star;
    }
    public static long getSentTime(Message object_) {
        return object_.sentTime;
    }
    public static boolean isLiked(Message object_) {
        return object_.isLiked;
    }
    public static long getMessageCount(Message object_) {
        return object_.messageCount;
    }
    public static String getAppId(Message object_) {
        return object_.appId;
    }
    public static int getMessageType(Message object_) {
        return object_.messageType;
    }
    public static int getPersonalResourceCount(Message object_) {
        return object_.personalResourceCount;
    }
    public static int getStatus(Message object_) {
        return object_.status;
    }
    public static String getMentionedIds(Message object_) {
        return object_.mentionedIds;
    }
    public static String getMessage(Message object_) {
        // Raw body: plain text for SIMPLE, a JSON payload for the structured types.
        return object_.message;
    }
    public static long getLikesCount(Message object_) {
        return object_.likesCount;
    }
    public static int getChatType(Message object_) {
        return object_.chatType;
    }
    public static String getResourceId(Message object_) {
        return object_.resourceId;
    }
    public static String getLastMessage(Message object_) {
        // Raw JSON text of another message. Message.getLastMessageAs decodes it into a class.
        return object_.lastMessage;
    }
    public static String getMessageOptions(Message object_) {
        // Raw JSON that Message.getOptions parses; a null or empty value means the message has no
        // options.
        return object_.messageOptions;
    }
    public static int getMinVersion(Message object_) {
        return object_.minVersion;
    }
    public static String getId(Message object_) {
        return object_.id;
    }
    public static String getSender(Message object_) {
        return object_.sender;
    }
    public static boolean isFirstMessage(Message object_) {
        return object_.isFirstMessage;
    }
    public static long getServerTime(Message object_) {
        return object_.serverTime;
    }
    public static boolean isInvalidated(Message object_) {
        return object_.invalidated;
    }

    public static void setUnreadCount(Message object_, long unreadCount) {
            object_.unreadCount = unreadCount;
    }
    public static void setReceiver(Message object_, String receiver) {
            object_.receiver = receiver;
    }
    public static void setFollowing(Message object_, boolean following) {
            object_.following = following;
    }
    /**
     * Direct write; it is not kept in step with messageType.
     */
    public static void setVersion(Message object_, int version) {
            object_.version = version;
    }
    public static void setStar(Message object_, int star) {
            object_.star = star;
    }
    public static void setSentTime(Message object_, long sentTime) {
            object_.sentTime = sentTime;
    }
    public static void setLiked(Message object_, boolean like) {
            // Writes the isLiked field.
            object_. isLiked = like;
    }
    public static void setMessageCount(Message object_, long messageCount) {
            object_.messageCount = messageCount;
    }
    public static void setAppId(Message object_, String appId) {
            object_.appId = appId;
    }
    /**
     * Changing the type here does not recompute version or minVersion, unlike the constructor, so
     * the stored pair keeps describing the old type.
     */
    public static void setMessageType(Message object_, int messageType) {
            object_.messageType = messageType;
    }
    public static void setPersonalResourceCount(Message object_, int personalResourceCount) {
            object_.personalResourceCount = personalResourceCount;
    }
    /**
     * Expects one of the Message.Status codes 0 to 3; no range check is made.
     */
    public static void setStatus(Message object_, int status) {
            object_.status = status;
    }
    public static void setMentionedIds(Message object_, String mentionedIds) {
            object_.mentionedIds = mentionedIds;
    }
    public static void setMessage(Message object_, String message) {
            // Stored as is, with no check that it parses for the current messageType;
            // Message.isWellFormed performs that check.
            object_.message = message;
    }
    public static void setLikesCount(Message object_, long likesCount) {
            object_.likesCount = likesCount;
    }
    public static void setChatType(Message object_, int chatType) {
            object_.chatType = chatType;
    }
    public static void setResourceId(Message object_, String resourceId) {
            object_.resourceId = resourceId;
    }
    /**
     * Stores the string unchanged, whereas Message.setLastMessage(Message) JSON-encodes a whole
     * message first.
     */
    public static void setLastMessage(Message object_, String lastMessage) {
            object_.lastMessage = lastMessage;
    }
    public static void setMessageOptions(Message object_, String messageOptions) {
            object_.messageOptions = messageOptions;
    }
    /**
     * isPublishable rejects the message when the local Setting.getVersion for its type is below
     * this. For example, minVersion 2 against local version 1 fails.
     */
    public static void setMinVersion(Message object_, int minVersion) {
            object_.minVersion = minVersion;
    }
    /**
     * equals and hashCode depend only on id, so changing it on an instance already held in a
     * hash-based collection makes that instance unfindable there.
     */
    public static void setId(Message object_, String id) {
            object_.id = id;
    }
    public static void setSender(Message object_, String sender) {
            object_.sender = sender;
    }
    public static void setFirstMessage(Message object_, boolean firstMessage) {
            object_.isFirstMessage = firstMessage;
    }
    public static void setServerTime(Message object_, long serverTime) {
            object_.serverTime = serverTime;
    }
    public static void setInvalidated(Message object_, boolean invalidated) {
            object_.invalidated = invalidated;
    }

}

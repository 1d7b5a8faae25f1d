/*
 * Chat subclass that holds the list-display state of one conversation (title, image, last message,
 * unread and mention counts, mute, favourite and invalidated flags) plus the id of the viewing
 * user. Its natural order, used when feeds are sorted, puts feeds that have a last message first,
 * newest first, and orders the rest by title. Feed$$Parcelable reads and writes these
 * package-private fields directly.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.message.Message;

import android.text.TextUtils;

public class Feed extends Chat implements Comparable {
    String currentUserId;
    boolean isMute;
    String imageUrl;

    Message lastMessage;

    long unreadCount;

    long unreadMentionCount;

    String formattedTime;
    String title;
    boolean invalidated;
    boolean isFavourite;

    @Override
    public int compareTo(Object o) {
        return compareFeeds((Feed) o);
    }

    /**
     * No-argument constructor used by Feed$$Parcelable.read, which then fills every field from the
     * parcel.
     */
    Feed() {
    }

    /**
     * Copies only the chat's id and type from the given Chat; every display field starts at its
     * default.
     */
    public Feed(Chat chat, String currentUserId) {
        super(chat.getChatOnId(), chat.getChatType());
        this.currentUserId = currentUserId;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    /**
     * Check whether chat has any unread messages.
     *
     * @return {@code true} if chat has unread messages otherwise {@code false}
     */
    public boolean hasUnread() {
        return unreadCount > 0;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public long getUnreadMentionCount() {
        return unreadMentionCount;
    }

    public void setUnreadMentionCount(long unreadMentionCount) {
        this.unreadMentionCount = unreadMentionCount;
    }

    public int compareFeeds(Feed another) {
        if (lastMessage != null || another.lastMessage != null) {
            // Both times come from getTimeFor with this feed's currentUserId and are compared in
            // reverse, so newer sorts earlier: this at 200 and another at 100 gives
            // Long.compare(100, 200) = -1, placing this first. A feed whose lastMessage is null
            // sorts after one that has a last message.
            return lastMessage == null ? 1 : another.lastMessage == null ? -1 : Long.compare(another.lastMessage.getTimeFor(currentUserId), lastMessage.getTimeFor(currentUserId));
        } else {
            // A null or empty title places the feed after one that has a title; two feeds without a
            // title compare as equal.
            return TextUtils.isEmpty(title) ? (TextUtils.isEmpty(another.title) ? 0 : 1) : TextUtils.isEmpty(another.title) ? -1 : title.toLowerCase().compareTo(another.title.toLowerCase());
        }
    }
}

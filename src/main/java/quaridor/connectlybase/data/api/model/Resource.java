/*
 * Models a shared resource built from a message or one of its attachments, with category ids, a
 * like count and a like state; Resource$$Parcelable writes it to Android Parcels. The message JSON
 * is decoded on demand by parseMessage. For POST_MEDIA items, isViewable and getIconResource look
 * up this item's attachment inside the decoded post. The nested Type class holds the integer kinds
 * and judges whether a message has content.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.R;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Resource {

    String id;
    String title;
    String message;
    String messageId;
    String groupId;
    String attachmentId;
    List<String> resource_category_ids;
    int type;
    int likesCount;

    String createdBy;
    long created_on;
    boolean isLikedByUser;

    public Resource() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list reference, so changes a caller makes to it show in this object.
     */
    public List<String> getResourceCategoryIds() {
        return resource_category_ids;
    }

    public void setResourceCategoryIds(List<String> resource_category_ids) {
        this.resource_category_ids = resource_category_ids;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public <T> T parseMessage(TypeToken<T> typeToken) {
        return JsonUtils.fromJson(message, typeToken);
    }

    public <T> T parseMessage(Class<T> cls) {
        return JsonUtils.fromJson(message, cls);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreatedOn() {
        return created_on;
    }

    public boolean isLikedByUser() {
        return isLikedByUser;
    }

    public void setLikedByUser(boolean isLikedByUser) {
        this.isLikedByUser = isLikedByUser;
    }

    /**
     * Every plain kind is viewable. A POST_MEDIA item is viewable only when attachmentId matches
     * an attachment in the decoded post and that attachment reports a known type. Other values, 0
     * included, are not viewable.
     */
    public boolean isViewable() {
        switch (type) {
            case Type.VIDEO:
            case Type.AUDIO:
            case Type.VOICE:
            case Type.IMAGE:
            case Type.CONTACT:
            case Type.FILE:
            case Type.TEXT:
            case Type.LINK:
                return true;
            case Type.POST_MEDIA:
                PostMessage.Attachment attachment =
                        parseMessage(PostMessage.class).findAttachment(attachmentId);
                return attachment != null && attachment.isKnownType();
            default:
                return false;
        }
    }

    /**
     * Reads the type field, unlike PersonalResource.getIconResource, which takes the type as a
     * parameter. For POST_MEDIA, the icon comes from the matching attachment in the decoded post.
     */
    public int getIconResource() {
        switch (type) {
            case Type.VIDEO:
                return R.drawable.ic_play_arrow_grey_24dp;
            case Type.AUDIO:
            case Type.VOICE:
                return R.drawable.ic_audiotrack_grey_24dp;
            case Type.IMAGE:
                return R.drawable.ic_photo_grey_600_24dp;
            case Type.TEXT:
                return R.drawable.ic_text_24dp;
            case Type.FILE:
                return R.drawable.ic_insert_drive_file_grey_24dp;
            case Type.CONTACT:
                return R.drawable.ic_contacts_grey_600_24dp;
            case Type.LINK:
                return R.drawable.ic_text_24dp;
            case Type.POST_MEDIA:
                PostMessage.Attachment attachment = parseMessage(PostMessage.class).findAttachment(attachmentId);
                if (attachment != null) {
                    return attachment.getIconRes();
                }
                // no matching attachment: falls through to no icon
            default:
                return 0;
        }
    }

    /**
     * Integer kinds for the type field. They share values with PersonalResource.Type, except that
     * 92 is named POST_MEDIA here and there is no multi-image kind.
     */
    public static class Type {
        public static final int IMAGE = 1;
        public static final int VIDEO = 2;
        public static final int FILE = 3;
        public static final int AUDIO = 4;
        public static final int VOICE = 7;
        public static final int CONTACT = 6;
        public static final int TEXT = 10;
        public static final int LINK = 12;
        public static final int POST_MEDIA = 92;

        /**
         * A null message gives false. Types 10 and 12 always have content. Type 11 has content
         * when its attachment type is 1, 2, 3, 4, 6 or 7, so 8 is left out here, unlike
         * isPreviewable. Any other type gives false.
         */
        public static boolean hasContent(Message message, String attachmentId) {
            boolean hasContent = false;
            if (message != null) {
                switch (message.getMessageType()) {
                    case 10:
                    case 12:
                        hasContent = true;
                        break;
                    case 11:
                        // attachment message: only the listed attachment types qualify
                        AttachmentMessage attachmentMessage = message.getMessageAs(AttachmentMessage.class);
                        hasContent = attachmentMessage.getAttachmentType() == 1
                                || attachmentMessage.getAttachmentType() == 3
                                || attachmentMessage.getAttachmentType() == 6
                                || attachmentMessage.getAttachmentType() == 4
                                || attachmentMessage.getAttachmentType() == 7
                                || attachmentMessage.getAttachmentType() == 2;
                        break;
                    case 92:
                        // A type 92 message has content only when attachmentId names an attachment
                        // in the post; an id the post lacks yields null and so false.
                        PostMessage.Attachment attachment = message.getMessageAs(PostMessage.class).findAttachment(attachmentId);
                        hasContent = attachment != null;
                        break;
                }
            }
            return hasContent;
        }
    }
}

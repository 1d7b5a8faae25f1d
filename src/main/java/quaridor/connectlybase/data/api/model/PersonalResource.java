/*
 * Models a saved item stored as a database row through ORMLite annotations, built from a message
 * and optionally one of its attachments, and filed under a folder by folderId. The constructor
 * derives the row key and the creation time. The raw message JSON is kept as a string and decoded
 * on demand by parseMessage. The nested Type class holds the integer kinds and maps an incoming
 * Message to one of them, and getIconResource turns a kind into a drawable.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.TimeUtils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PersonalResource {

    /**
     * Column names for queries; they equal the field names below, which ORMLite uses as column
     * names by default.
     */
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_ATTACHMENT_ID = "attachmentId";
    public static final String FIELD_FOLDER_ID = "folderId";

    /**
     * Primary key, chosen by the constructor, so saving the same attachment or plain message twice
     * targets the same row.
     */
    @DatabaseField(id = true)
    String id;

    @DatabaseField
    String title;

    @DatabaseField
    String messageId;

    /**
     * Raw JSON of the source message; parseMessage decodes it into whatever type the caller asks
     * for.
     */
    @DatabaseField
    String message;

    @DatabaseField
    String attachmentId;

    @DatabaseField
    int type;

    @DatabaseField
    String folderId;

    @DatabaseField
    String chatOnId;

    @DatabaseField
    long created_on;

    String appId;

    /**
     * ORMLite builds instances through this no-arg constructor when reading rows, then fills the
     * annotated fields from the columns.
     */
    public PersonalResource() {
    }

    public PersonalResource(String title, String messageId, String message,
                            String attachmentId, int type, String folderId, String chatOnId) {
        // TextUtils.isEmpty treats null and "" alike. For example, attachmentId "a7" gives id
        // "a7", while a null attachmentId with messageId "m3" gives id "m3".
        this.id = TextUtils.isEmpty(attachmentId) ? messageId : attachmentId;
        this.title = title;
        this.messageId = messageId;
        this.message = message;
        this.attachmentId = attachmentId;
        this.type = type;
        this.folderId = folderId;
        this.chatOnId = chatOnId;
        this.created_on = TimeUtils.now();
        this.appId = AppConfig.premiumGroupId;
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

    public String getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The TypeToken form serves generic targets, such as lists, whose type argument a plain Class
     * cannot carry.
     */
    public <T> T parseMessage(TypeToken<T> typeToken) {
        return JsonUtils.fromJson(message, typeToken);
    }

    public <T> T parseMessage(Class<T> cls) {
        return JsonUtils.fromJson(message, cls);
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public int getType() {
        return type;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getChatOnId() {
        return chatOnId;
    }

    public long getCreatedOn() {
        return created_on;
    }

    /**
     * Picks the icon from the type passed in, not from the type field, yet the POST case reads
     * this object's attachmentId and message. Returns 0 for a type with no icon.
     */
    public int getIconResource(int type) {

        switch (type) {
            case PersonalResource.Type.VIDEO:
                return R.drawable.ic_play_arrow_grey_24dp;
            case PersonalResource.Type.AUDIO:
            case PersonalResource.Type.VOICE:
                return R.drawable.ic_audiotrack_grey_24dp;
            case PersonalResource.Type.IMAGE:
            case PersonalResource.Type.MULTIPLE_IMAGE:
                return R.drawable.ic_photo_grey_600_24dp;
            case PersonalResource.Type.TEXT:
                return R.drawable.ic_text_24dp;
            case PersonalResource.Type.FILE:
                return R.drawable.ic_insert_drive_file_grey_24dp;
            case PersonalResource.Type.CONTACT:
                return R.drawable.ic_contacts_grey_600_24dp;
            case PersonalResource.Type.LINK:
                return R.drawable.ic_text_24dp;
            case PersonalResource.Type.POST:
                // For a post with an attachment id, the icon comes from the matching attachment in
                // the decoded post. If no id is set or nothing matches, the generic post icon is
                // used.
                if (!TextUtils.isEmpty(attachmentId)) {
                    PostMessage.Attachment attachment =
                            parseMessage(PostMessage.class).findAttachment(attachmentId);
                    if (attachment != null) {
                        return attachment.getIconRes();
                    }
                }
                return R.drawable.ic_post_grey_600_24dp;
            default:
                return 0;
        }
    }

    /**
     * Integer kinds kept in the type column; the numbers are stored in rows, so changing one would
     * misread existing rows.
     */
    public static class Type {
        public static final int IMAGE = 1;
        public static final int VIDEO = 2;
        public static final int FILE = 3;
        public static final int AUDIO = 4;
        public static final int VOICE = 7;
        public static final int MULTIPLE_IMAGE = 8;
        public static final int CONTACT = 6;
        public static final int TEXT = 10;
        public static final int LINK = 12;
        public static final int POST = 92;

        /**
         * Returns true for message types 10, 12 and 92. For type 11 it returns true only when the
         * attachment type is one of the seven that getMessageType maps to a kind. Any other type
         * gives false.
         */
        public static boolean isPreviewable(Message message) {
            switch (message.getMessageType()) {
                case 10:
                case 12:
                case 92:
                    return true;
                case 11:
                    // attachment message: only the listed attachment types qualify
                    AttachmentMessage attachmentMessage = message.getMessageAs(AttachmentMessage.class);
                    return attachmentMessage != null &&
                            (attachmentMessage.getAttachmentType() == 1
                                    || attachmentMessage.getAttachmentType() == 3
                                    || attachmentMessage.getAttachmentType() == 6
                                    || attachmentMessage.getAttachmentType() == 4
                                    || attachmentMessage.getAttachmentType() == 7
                                    || attachmentMessage.getAttachmentType() == 2
                                    || attachmentMessage.getAttachmentType() == 8);
            }
            return false;
        }

        /**
         * Maps message type 10 to TEXT, 12 to LINK and 92 to POST. For type 11, each accepted
         * attachment type number equals its constant; for example, attachment type 8 gives
         * MULTIPLE_IMAGE (8).
         */
        public static int getMessageType(Message message) {
            switch (message.getMessageType()) {
                case 10:
                    return PersonalResource.Type.TEXT;
                case 12:
                    return PersonalResource.Type.LINK;
                case 92:
                    return PersonalResource.Type.POST;
                case 11:
                    // attachment message: map the attachment type to a resource type
                    AttachmentMessage attachmentMessage =
                            message.getMessageAs(AttachmentMessage.class);
                    if (attachmentMessage == null) {
                        return 0;
                    } else if (attachmentMessage.getAttachmentType() == 1) {
                        return PersonalResource.Type.IMAGE;
                    } else if (attachmentMessage.getAttachmentType() == 3) {
                        return PersonalResource.Type.FILE;
                    } else if (attachmentMessage.getAttachmentType() == 6) {
                        return PersonalResource.Type.CONTACT;
                    } else if (attachmentMessage.getAttachmentType() == 4) {
                        return PersonalResource.Type.AUDIO;
                    } else if (attachmentMessage.getAttachmentType() == 7) {
                        return PersonalResource.Type.VOICE;
                    } else if (attachmentMessage.getAttachmentType() == 2) {
                        return PersonalResource.Type.VIDEO;
                    } else if (attachmentMessage.getAttachmentType() == 8) {
                        return PersonalResource.Type.MULTIPLE_IMAGE;
                    }
            }
            // Reached for unknown message types, and for type 11 with an attachment type outside
            // the seven listed.
            return 0;
        }
    }
}

/*
 * An ORMLite-persisted notification row keyed by a string id, storing the message, sender, group,
 * chat id, time, type, parent id and subtitle. The no-argument constructor gives each new
 * notification a random id, and the other constructor takes an explicit one. The string constants
 * name columns for queries, and toString returns the object as JSON.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Notification {
    /**
     * Column names for query builders; they must match the field names ORMLite uses as column
     * names.
     */
    public final static String FIELD_ID = "id";
    public final static String FIELD_SUB_TITLE = "subTitle";
    public final static String FIELD_TIME = "time";
    /**
     * Spelled FILED_CHAT_ON_ID, and it names the chatOnId column.
     */
    public static final String FILED_CHAT_ON_ID = "chatOnId";
    /**
     * Allowed values for the type field.
     */
    public static final int TYPE_DISCUSSION_MESSAGE = 1;
    public static final int TYPE_MESSAGE_RESPONSE = 2;
    @DatabaseField
    String message;
    @DatabaseField
    String sender;
    @DatabaseField
    String groupName;
    @DatabaseField
    String chatOnId;
    @DatabaseField
    long time;
    /**
     * Primary key, so saving two notifications with the same id targets the same row.
     */
    @DatabaseField(id = true)
    String id;
    @DatabaseField
    int type;
    @DatabaseField
    String parentId;
    @DatabaseField
    String subTitle;


    /**
     * A new notification gets a random id; when ORMLite builds an object from a row, it then
     * replaces this with the stored id.
     */
    public Notification() {
        id = AppUtils.randomId();
    }

    public Notification(String id) {
        this.id = id;
    }

    public String getChatOnId() {
        return chatOnId;
    }

    public void setChatOnId(String chatOnId) {
        this.chatOnId = chatOnId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * time can be set here, but no getter exists; it is still persisted and included in toString's
     * JSON.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * True only when groupName is null, while an empty string still counts as grouped.
     */
    public boolean isGroupless() {
        return groupName == null;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}

/*
 * Group model persisted through ORMLite field annotations and parceled by BasicGroup$$Parcelable.
 * Permission checks look up a user's role number in the subscriber list, using 3 when the user is
 * not listed. They then compare that role with a limit, taken either from the per-group
 * permissions map or from a default passed by each can* method. A lower role number passes more
 * checks. Static helpers turn category and type codes into string or drawable resources, and
 * updateFrom refreshes this instance from another copy of the same group.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.R.drawable;
import quaridor.connectlybase.R.string;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Respresents a minimal group data
 */

public class BasicGroup {

    /**
     * These ids are the keys of the permissions map. Each value is the highest role number allowed
     * for that permission.
     */
    public static final int PERMISSION_UPDATE_GROUP = 11;
    public static final int PERMISSION_CHANGE_MEMBERS = 12;
    public static final int PERMISSION_BLOCK = 14;
    public static final int PERMISSION_CHANGE_ADMIN = 13;
    public static final int PERMISSION_AUTO_DESTRUCT_MESSAGES = 15;
    public static final int PERMISSION_BLOCK_USER_MESSAGES = 16;
    public static final int PERMISSION_CHANGE_CHAT_THEME = 17;
    public static final int PERMISSION_MANAGE_RESOURCES = 18;
    public static final int PERMISSION_MOBILE_NUMBER = 19;
    public static final int PERMISSION_PERSONAL_CHAT = 20;
    public static final int PERMISSION_GROUP_CHAT = 21;
    public static final int PERMISSION_GROUP_INFO_VISIBILITY = 23;
    public static final int PERMISSION_MEMBER_DIRECTORY = 22;
    public static final int PERMISSION_GROUP_INFO_EDIT = 24;
    public static final int PERMISSION_GROUP_CREATED_BY_VISIBILITY = 25;

    /**
     * Each string spells the name of the matching field, which ORMLite also uses as the column
     * name by default.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_IMAGE_URL = "imageUrl";
    public static final String FIELD_IS_FAVOURITE = "isFavourite";
    public static final String FIELD_PARENT_ID = "parentId";

    /**
     * Category codes run 1 to 11, plus CATEGORY_CUSTOM as 12. getCategoryName and
     * getCategoryNameRes accept only these codes.
     */
    public static final int CATEGORY_FRIENDS = 1;
    public static final int CATEGORY_FAMILY = 2;
    public static final int CATEGORY_NEIGHBOURS = 3;
    public static final int CATEGORY_BUSINESS = 4;
    public static final int CATEGORY_CLASSMATES = 5;
    public static final int CATEGORY_ASSOCIATION = 6;
    public static final int CATEGORY_PROJECT = 7;
    public static final int CATEGORY_COMMUNITY = 8;
    public static final int CATEGORY_INTEREST = 9;
    public static final int CATEGORY_LOCALITY = 10;
    public static final int CATEGORY_SMART_CITY = 11;

    public static final int CATEGORY_CUSTOM = 12;

    // message settings
    public static final int AUTO_DESTRUCT_MESSAGES_NEVER = 0;

    /**
     * getTypeName accepts only these three codes, so a group whose type was never set (0) makes it
     * throw.
     */
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_PRIVATE = 2;
    public static final int TYPE_HIDDEN = 3;

    /**
     * Primary key in ORMLite; updateFrom, and BasicUser-style equality elsewhere, rely on it being
     * set.
     */
    @DatabaseField(id = true)
    String id;

    @DatabaseField
    String name;

    @DatabaseField
    String imageUrl;

    @DatabaseField
    boolean isDefaultImage = false;

    /**
     * New groups default to the custom category rather than 0, which has no name or icon.
     */
    @DatabaseField
    int category = CATEGORY_CUSTOM;

    @DatabaseField
    int memberCount;

    @DatabaseField
    int type;

    /**
     * Indexed because rows are filtered by parent to find child groups.
     */
    @DatabaseField(index = true)
    String parentId;

    @DatabaseField
    boolean isFavourite;

    @DatabaseField
    String themeId;

    @DatabaseField
    long messageExpiryPeriod;

    @DatabaseField
    String createdBy;

    /**
     * Stored as one serialized column value, so individual subscribers cannot be queried in the
     * database.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    ArrayList<Subscriber> subscribers;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    HashMap<Integer, Integer> permissions;

    // not persisted
    boolean isRequestSend;

    @DatabaseField
    boolean hasJoinForm;

    public boolean isRequestSend() {
        return isRequestSend;
    }

    public void setRequestSend(boolean requestSend) {
        isRequestSend = requestSend;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a group with either parent value counts as a
     * root and has no parent.
     */
    public boolean hasParent() {
        return !TextUtils.isEmpty(parentId);
    }

    public boolean isRoot() {
        return TextUtils.isEmpty(parentId);
    }

    public ArrayList<Subscriber> getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(ArrayList<Subscriber> subscribers) {
        this.subscribers = subscribers;
    }

    /**
     * An entry in permissions replaces defaultRole as the limit. For example, a role-2 member
     * asking for PERMISSION_CHANGE_MEMBERS fails with the default of 1, but passes if permissions
     * maps 12 to 2.
     */
    public boolean checkPermission(String userId, int permissionId, int defaultRole) {
        int role = getRole(userId);
        if (permissions == null || !permissions.containsKey(permissionId)) {
            return role <= defaultRole;
        } else {
            return (role <= permissions.get(permissionId));
        }
    }

    /**
     * The list is scanned in order and the first matching memberId wins. A null list, an empty
     * list, an unknown user and a null userId all give role 3, the least privileged value used by
     * these checks.
     */
    public int getRole(String userId) {
        if (subscribers != null && !subscribers.isEmpty()) {
            for (Subscriber subscriber : subscribers) {
                if (subscriber.memberId.equals(userId)) {
                    return subscriber.role;
                }
            }
        }

        return 3;
    }

    public boolean canUpdateGroup(String userId) {
        // Checks with default 1 pass only for roles 0 and 1 unless the group's permissions map
        // raises the limit.
        return checkPermission(userId, PERMISSION_UPDATE_GROUP, 1);
    }

    public boolean canChangeMembers(String userId) {
        return checkPermission(userId, PERMISSION_CHANGE_MEMBERS, 1);
    }

    public boolean canBlock(String userId) {
        return checkPermission(userId, PERMISSION_BLOCK, 1);
    }

    public boolean canChangeAdmin(String userId) {
        return checkPermission(userId, PERMISSION_CHANGE_ADMIN, 1);
    }

    public boolean canAutoDestructMessages(String userId) {
        return checkPermission(userId, PERMISSION_AUTO_DESTRUCT_MESSAGES, 1);
    }

    public boolean canBlockUserMessages(String userId) {
        return checkPermission(userId, PERMISSION_BLOCK_USER_MESSAGES, 1);
    }

    public boolean canChangeChatTheme(String userId) {
        return checkPermission(userId, PERMISSION_CHANGE_CHAT_THEME, 1);
    }

    public boolean canManageResources(String userId) {
        return checkPermission(userId, PERMISSION_MANAGE_RESOURCES, 1);
    }

    public boolean canPersonalChat(String userId) {
        // With default 3, any user passes, including one not in the subscriber list (role 3),
        // unless the permissions map lowers the limit.
        return checkPermission(userId, PERMISSION_PERSONAL_CHAT, 3);
    }

    public boolean isOwner(String userId) {
        // This and the other role-only checks below ignore the permissions map and all use the
        // fixed limit 1.
        return getRole(userId) <= 1;
    }

    public boolean canGroupChat(String userId) {
        return checkPermission(userId, PERMISSION_GROUP_CHAT, 3);
    }

    public boolean isAdmin(String userId) {
        return getRole(userId) <= 1;
    }

    public boolean canSeeMobileNumber(String userId) {
        return checkPermission(userId, PERMISSION_MOBILE_NUMBER, 3);
    }

    public boolean isSubAdmin(String userId) {
        return getRole(userId) <= 1;
    }

    public boolean canModerate(String userId) {
        return getRole(userId) <= 1;
    }

    public boolean canViewMemberDirectory(String userId) {
        return checkPermission(userId, PERMISSION_MEMBER_DIRECTORY, 3);
    }

    public boolean canAdminister(String userId) {
        return getRole(userId) <= 1;
    }

    public boolean canViewGroupInfo(String userId) {
        return checkPermission(userId, PERMISSION_GROUP_INFO_VISIBILITY, 3);
    }

    public boolean canSupervise(String userId) {
        return getRole(userId) <= 1;
    }

    public boolean canEditGroupInfo(String userId) {
        return checkPermission(userId, PERMISSION_GROUP_INFO_EDIT, 1);
    }

    public boolean canOverseeGroup(String userId) {
        return getRole(userId) <= 1;
    }

    public boolean canViewGroupCreatedBy(String userId) {
        return checkPermission(userId, PERMISSION_GROUP_CREATED_BY_VISIBILITY, 3);
    }

    public HashMap<Integer, Integer> getPermissions() {
        return permissions;
    }

    public void setPermissions(HashMap<Integer, Integer> permissions) {
        this.permissions = permissions;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDefaultImage() {
        return isDefaultImage;
    }

    public void setDefaultImage(boolean defaultImage) {
        isDefaultImage = defaultImage;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Any code outside the category constants, including 0, returns null.
     */
    public static String getCategoryName(Context context, int category) {
        String categoryName = null;
        switch (category) {
            case CATEGORY_FRIENDS:
                categoryName = context.getString(string.category_friends);
                break;
            case CATEGORY_FAMILY:
                categoryName = context.getString(string.category_family);
                break;
            case CATEGORY_BUSINESS:
                categoryName = context.getString(string.category_business);
                break;
            case CATEGORY_ASSOCIATION:
                categoryName = context.getString(string.category_association);
                break;
            case CATEGORY_CLASSMATES:
                categoryName = context.getString(string.category_classmate);
                break;
            case CATEGORY_COMMUNITY:
                categoryName = context.getString(string.category_community);
                break;
            case CATEGORY_INTEREST:
                categoryName = context.getString(string.category_interest);
                break;
            case CATEGORY_LOCALITY:
                categoryName = context.getString(string.category_locality);
                break;
            case CATEGORY_NEIGHBOURS:
                categoryName = context.getString(string.category_neighbours);
                break;
            case CATEGORY_PROJECT:
                categoryName = context.getString(string.category_project);
                break;
            case CATEGORY_SMART_CITY:
                categoryName = context.getString(string.category_smart_city);
                break;
            case CATEGORY_CUSTOM:
                categoryName = context.getString(string.category_custom);
                break;
        }

        return categoryName;
    }

    public String getCurrentCategoryName(Context context) {
        return getCategoryName(context, category);
    }

    /**
     * Any code outside the category constants returns 0 instead of a drawable id.
     */
    public static int getCategoryNameRes(int category) {
        int categoryRes = 0;
        switch (category) {
            case CATEGORY_FRIENDS:
                categoryRes = drawable.friends;
                break;
            case CATEGORY_FAMILY:
                categoryRes = drawable.family;
                break;
            case CATEGORY_BUSINESS:
                categoryRes = drawable.business;
                break;
            case CATEGORY_ASSOCIATION:
                categoryRes = drawable.association;
                break;
            case CATEGORY_CLASSMATES:
                categoryRes = drawable.classmate;
                break;
            case CATEGORY_COMMUNITY:
                categoryRes = drawable.community;
                break;
            case CATEGORY_INTEREST:
                categoryRes = drawable.interest_group;
                break;
            case CATEGORY_LOCALITY:
                categoryRes = drawable.locality;
                break;
            case CATEGORY_NEIGHBOURS:
                categoryRes = drawable.neighbors;
                break;
            case CATEGORY_PROJECT:
                categoryRes = drawable.project;
                break;
            case CATEGORY_SMART_CITY:
                categoryRes = drawable.smart_city;
                break;
            case CATEGORY_CUSTOM:
                categoryRes = drawable.custom;
                break;
        }

        return categoryRes;
    }

    /**
     * Unlike the category helpers, this method throws instead of returning null for an unknown
     * code.
     */
    public String getTypeName(Context context) {
        String typeName = null;
        switch (type) {
            case TYPE_PUBLIC:
                typeName = context.getString(string.text_public);
                break;
            case TYPE_PRIVATE:
                typeName = context.getString(string.text_private);
                break;
            case TYPE_HIDDEN:
                typeName = context.getString(string.text_hidden);
                break;
            default:
                throw new IllegalStateException("Group type is not valid");
        }
        return typeName;
    }

    @Override
    public String toString() {
        // Returns the name as is, so the result is null for a group with no name.
        return name;
    }

    /**
     * Copies only when the ids match, and this group's id must be non-null. category, isFavourite,
     * themeId, createdBy and isRequestSend keep their current values. The subscriber list and
     * permissions map are taken by reference, so later changes to them show up in both objects.
     */
    public void updateFrom(Context context, BasicGroup updatedGroup) {
        if (updatedGroup != null) {
            if (id.equals(updatedGroup.getId())) {
                name = updatedGroup.getName();
                imageUrl = updatedGroup.getImageUrl();
                type = updatedGroup.getType();
                memberCount = updatedGroup.getMemberCount();
                parentId = updatedGroup.getParentId();
                subscribers = updatedGroup.getSubscribers();
                permissions = updatedGroup.getPermissions();
                isDefaultImage = updatedGroup.isDefaultImage;
                messageExpiryPeriod = updatedGroup.messageExpiryPeriod;
                hasJoinForm = updatedGroup.hasJoinForm;
            }
        }
    }

    public boolean hasJoinForm() {
        return hasJoinForm;
    }

    public void setHasJoinForm(boolean hasJoinForm) {
        this.hasJoinForm = hasJoinForm;
    }

    public void setMessageExpiryPeriod(long messageExpiryPeriod) {
        this.messageExpiryPeriod = messageExpiryPeriod;
    }

    public long getMessageExpiryPeriod() {
        return messageExpiryPeriod;
    }

    public boolean hasMessageExpiry() {
        // 0 is AUTO_DESTRUCT_MESSAGES_NEVER, so any other period counts as an expiry.
        return messageExpiryPeriod != 0;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}

/*
 * Describes one form field: its id, name, type code, flags, counts, timestamps, and for choice
 * fields a list of ListItem options that can nest through their sub-lists. The fields have package
 * access, so the Parcelable classes in this package read and assign them directly rather than
 * through the accessors. The nested Type class holds the integer type codes and maps each one to a
 * string resource id for its label. A CustomField is equal to another by customFieldId alone, and
 * a ListItem by listValueId alone, so hashing and lookups depend on those ids being set.
 */
package quaridor.customformfield.model;

import quaridor.customformfield.R;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class CustomField {
    /**
     * Key names for this model's attributes. Most match the Java field names below; FIELD_VALUE
     * and FIELD_UNIQUE_ID name keys that have no field in this class.
     */
    public static final String FIELD_CREATED_ON = "createdOn";
    public static final String FIELD_ID = "customFieldId";
    public static final String FIELD_IS_TITLE = "isTitle";
    public static final String FIELD_ISREQUIRED = "isRequired";
    public static final String FIELD_ISEDITABLE = "isEditable";
    public static final String FIELD_MIN_COUNT = "minCount";
    public static final String FIELD_MAX_COUNT = "maxCount";
    public static final String FIELD_NAME = "customFieldName";
    public static final String FIELD_TYPE = "customFieldType";
    public static final String FIELD_OWNER_ID = "ownerId";
    public static final String FIELD_UPDATED_ON = "lastUpdatedOn";
    public static final String FIELD_SEQUENCE = "sequence";
    public static final String FIELD_ISVISIBLE = "isVisible";
    public static final String FIELD_VALUE = "customFieldValue";
    public static final String FIELD_UNIQUE_ID = "uniqueId";
    public static final String FIELD_ISUPDATABLE = "isUpdatable";
    public static final String FIELD_CUSTOM_FIELD_LIST = "customFieldList";

    public static final int HIERARCHY_MAX_LEVEL = 3;

    /**
     * Package access lets CustomField$$Parcelable set these without setters.
     */
    String customFieldId;
    String customFieldName;

    boolean isTitle;
    boolean isRequired;
    /**
     * A newly constructed field is editable and visible by default; the other booleans start
     * false.
     */
    boolean isEditable = true;
    boolean isVisible = true;
    boolean isUpdatable;

    /**
     * createdOn and lastUpdatedOn are typed Number and go into a Parcel as Serializables, so they
     * may be null.
     */
    Number createdOn;

    int maxCount;
    int sequence;
    int minCount;

    Number lastUpdatedOn;

    /**
     * Holds one of the integer codes in Type.
     */
    int customFieldType;
    String ownerId;

    /**
     * Stays null until set. It travels through a Parcel as -1 when null and keeps an empty list as
     * empty.
     */
    List<ListItem> customFieldList;

    public String getCustomFieldId() {
        return customFieldId;
    }

    public void setCustomFieldId(String customFieldId) {
        this.customFieldId = customFieldId;
    }

    public String getCustomFieldName() {
        return customFieldName;
    }

    public void setCustomFieldName(String customFieldName) {
        this.customFieldName = customFieldName;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public int getCustomFieldType() {
        return customFieldType;
    }

    public void setCustomFieldType(int customFieldType) {
        this.customFieldType = customFieldType;
    }

    public Number getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(Number lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public Number getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Number createdOn) {
        this.createdOn = createdOn;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns the stored list itself, so changes made through it change this field.
     */
    public List<ListItem> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<ListItem> customFieldList) {
        this.customFieldList = customFieldList;
    }

    /**
     * Keys each top-level item by listValueId; nested sub-list items are not included. If two
     * items share an id the later one replaces the earlier, so items "a", "b", "a" give two
     * entries with "a" mapped to the third item. Expects the list to be set.
     */
    public Map<String, ListItem> mapListItemsById() {
        Map<String, ListItem> map = new ArrayMap<>();
        for (ListItem customFieldListItem : getCustomFieldList()) {
            map.put(customFieldListItem.getListValueId(), customFieldListItem);
        }
        return map;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isUpdatable() {
        return isUpdatable;
    }

    public void setIsUpdatable(boolean isUpdatable) {
        this.isUpdatable = isUpdatable;
    }

    /**
     * Two fields are equal when their customFieldIds match, whatever their other values. The
     * exact-class check keeps subclasses unequal to this class. customFieldId must be non-null on
     * the receiver.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CustomField that = (CustomField) o;

        return customFieldId.equals(that.customFieldId);

    }

    /**
     * Uses the same id as equals, so equal fields hash alike.
     */
    @Override
    public int hashCode() {
        return customFieldId.hashCode();
    }

    /**
     * The codes are not contiguous: 0 to 5, 14 to 17, 20, 24 and 40 to 42.
     */
    public static class Type {
    	/**
    	 * Type.STRING - String. e.g. "What's your name?"
    	 */
        public static final int STRING = 0;
        /**
    	 * Type.NUMBER - Number. e.g. "How old are you?"
    	 */
        public static final int NUMBER = 1;
        /**
    	 * Type.DATE - Date. e.g. "What is your date of birth?"
    	 */
        public static final int DATE = 2;
        /**
    	 * Type.SINGLE_CHOICE - Single choice. e.g. "What is your gender?"
    	 */
        public static final int SINGLE_CHOICE = 3;
        /**
    	 * Type.BOOL - Boolean. e.g. "Are you married?"
    	 */
        public static final int BOOL = 4;
        /**
    	 * Type.MULTIPLE_CHOICE - Multiple choice. e.g. "What are your favorite genres?"
    	 */
        public static final int MULTIPLE_CHOICE = 5;
        /**
    	 * Type.MONTH_YEAR - Month and year. e.g. "Birth month and year"
    	 */
        public static final int MONTH_YEAR = 16;
        /**
    	 * Type.MONTH - Month e.g. "What month is your best sales month?"
    	 */
        public static final int MONTH = 17;
        /**
    	 * Type.DATE_TIME - Date and time. e.g. "When was last updated this record?"
    	 */
        public static final int DATE_TIME = 14;
        /**
    	 * Type.TIME - Time. e.g. "What is your best time?"
    	 */
        public static final int TIME = 15;
        /**
    	 * Type.URL - URL. e.g. "Website"
    	 */
        public static final int URL = 24;
        /**
    	 * Type.YEAR - Year. e.g. "Year of birth"
    	 */
        public static final int YEAR = 40;
        /**
    	 * Type.HIERARCHY - Hierarchy e.g. "Department"
    	 */
        public static final int HIERARCHY = 42;
        /**
    	 * Type.NOTE - Note e.g. "Notes"
    	 */
        public static final int NOTE = 20;
        
        /**
    	 * Type.IMAGES - Images e.g. "Picture"
    	 */
        public static final int IMAGES = 41;

        /**
         * Returns the string resource id of the label for a type code, or 0 for a code not listed.
         * For example 42 gives R.string.hierarchy and 6 gives 0, so callers should check for 0
         * before resolving the resource.
         */
        public static int getTypeLabel(int type) {
            switch (type) {
                case STRING:
                    return R.string.text;
                case NUMBER:
                    return R.string.number;
                case DATE:
                    return R.string.date;
                case TIME:
                    return R.string.time;
                case DATE_TIME:
                    return R.string.date_time;
                case SINGLE_CHOICE:
                    return R.string.single_choice;
                case MULTIPLE_CHOICE:
                    return R.string.multi_choice;
                case URL:
                    return R.string.url;
                case BOOL:
                    return R.string.true_false;
                case NOTE:
                    return R.string.note;
                case MONTH_YEAR:
                    return R.string.month_year;
                case YEAR:
                    return R.string.year;
                case MONTH:
                    return R.string.month;
                case HIERARCHY:
                    return R.string.hierarchy;
                case IMAGES:
                    return R.string.custom_field_images;
                default:
                    return 0;
            }
        }
    }

    /**
     * One option of a choice field. subList holds child options, so options form a tree, and
     * parentId can hold an id linking an option to another.
     */
    public static class ListItem {
        String listValue;
        boolean isDefault;
        List<ListItem> subList;
        String listValueId;
        String parentId;

        public String getListValueId() {
            return listValueId;
        }

        public void setListValueId(String listValueId) {
            this.listValueId = listValueId;
        }

        public String getListValue() {
            return listValue;
        }

        public void setListValue(String listValue) {
            this.listValue = listValue;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public List<ListItem> getSubList() {
            return subList;
        }

        public void setSubList(List<ListItem> subList) {
            this.subList = subList;
        }

        /**
         * Equality and hashing use listValueId only, so it must be non-null on the receiver.
         * mapListItemsById keys on the same value.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            ListItem listItem = (ListItem) o;

            return listValueId.equals(listItem.listValueId);

        }

        @Override
        public int hashCode() {
            return listValueId.hashCode();
        }
    }
}

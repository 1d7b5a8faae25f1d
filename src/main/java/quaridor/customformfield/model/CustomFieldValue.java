/*
 * Holds one answer to a custom field, with slots for text, a list of strings, a boolean, a number
 * and a string-to-Integer map, plus the field id, type code and a display string. The fields have
 * package access, so CustomFieldValue$$Parcelable reads and assigns them directly. Equality and
 * hashing both rest on uniqueId, which must be non-null before either is used.
 */
package quaridor.customformfield.model;

import java.util.List;
import java.util.Map;

/** Field value with metadata */
public class CustomFieldValue {

    /**
     * Key names for this value's attributes. FIELD_MONTH and FIELD_YEAR name keys that have no
     * matching field here.
     */
    public static final String FIELD_ID = "customFieldId";
    public static final String FIELD_TYPE = "customFieldType";
    public static final String FIELD_VALUE = "customFieldValue";
    public static final String FIELD_DISPLAY_VALUE = "customFieldDisplayValue";
    public static final String FIELD_UNIQUE_ID = "uniqueId";
    public static final String FIELD_MONTH = "month";
    public static final String FIELD_YEAR = "year";

    /**
     * Only the uniqueId field takes part in equals and hashCode; the value slots do not.
     */
    Map<String, Integer> hashMap;
    boolean booleanValue;
    String stringValue;
    Number numberValue;
    List<String> stringList;
    String customFieldId;
    String uniqueId;
    int customFieldType;
    String customFieldDisplayValue;

    public CustomFieldValue() {
    }

    public Map<String, Integer> getHashMap() {
        return hashMap;
    }

    public void setHashMap(Map<String, Integer> hashMap) {
        this.hashMap = hashMap;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public Number getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Number numberValue) {
        this.numberValue = numberValue;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCustomFieldId() {
        return customFieldId;
    }

    public void setCustomFieldId(String customFieldId) {
        this.customFieldId = customFieldId;
    }

    public int getCustomFieldType() {
        return customFieldType;
    }

    public void setCustomFieldType(int customFieldType) {
        this.customFieldType = customFieldType;
    }

    /**
     * There is no setter, so the display value is set directly within this package, for instance
     * by the Parcelable reader.
     */
    public String getCustomFieldDisplayValue() {
        return customFieldDisplayValue;
    }

    /**
     * Multiplies the uniqueId hash by 31 in int arithmetic, then hashes the result as a Long. A
     * product of 31 stays 31. A negative product p is sign-extended, so the result is ~p. Equal
     * uniqueIds always produce equal hashes, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        return new Long(31 * uniqueId.hashCode()).hashCode();
    }

    /**
     * Values are equal when their uniqueIds match. Because the check uses instanceof, an instance
     * of a subclass can also be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CustomFieldValue))
            return false;

        CustomFieldValue that = (CustomFieldValue) o;

        return uniqueId.equals(that.uniqueId);

    }
}

/*
 * Plain bean pairing a form field's definition with one answer. Its accessors only read and write
 * the package-private fields, and CustomFormV2$$Parcelable carries it inside a form's JSON.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.customformfield.model.CustomField;

import java.util.List;
import java.util.Map;

/**
 * A form field that carries its own value: the field's definition (CustomField) and the value
 * members of CustomFieldValue.
 */
public class CustomFieldV2 extends CustomField {

    /**
     * Nothing ties a field to just one of these value members: all of them can be set at once.
     * Each one left unset stays null, except booleanValue, which is false.
     */
    String uniqueId;
    String stringValue;
    Number numberValue;
    boolean booleanValue;
    List<String> stringList;
    Map<String, Integer> hashMap;

    public CustomFieldV2() {
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    /**
     * Returns the primitive, so a value never set reads as false, the same as an explicit false.
     */
    public boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public Map<String, Integer> getHashMap() {
        return hashMap;
    }

    /**
     * Keeps the map reference as given, so later changes made through the caller's map show here.
     */
    public void setHashMap(Map<String, Integer> hashMap) {
        this.hashMap = hashMap;
    }
}

/*
 * Plain bean for a custom form whose fields each carry their own value. CustomFormV2$$Parcelable
 * moves it between components as JSON, so every field here takes part in that JSON.
 */
package quaridor.connectlybase.data.api.model;

import java.util.List;

/**
 * A custom form whose fields carry their own values (CustomForm keeps the values apart, in a
 * CustomFormValue).
 */
public class CustomFormV2 {

    String id;
    String formTitle;
    String ownerId;
    /**
     * The timestamps are typed as Number, so they keep whatever numeric type they were given;
     * callers convert as needed.
     */
    Number createdOn;
    Number lastUpdatedOn;
    List<CustomFieldV2> fields;

    public CustomFormV2() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Number getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Number createdOn) {
        this.createdOn = createdOn;
    }

    public Number getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(Number lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public List<CustomFieldV2> getFields() {
        return fields;
    }

    /**
     * Stores the list reference as given, without a copy.
     */
    public void setFields(List<CustomFieldV2> fields) {
        this.fields = fields;
    }
}

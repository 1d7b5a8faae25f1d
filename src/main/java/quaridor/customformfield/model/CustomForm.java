/*
 * Plain data holder for a form definition: an id, a title, an owner id, creation and last-update
 * stamps held as Number, and an ordered list of CustomField entries.
 */
package quaridor.customformfield.model;

import java.util.List;

public class CustomForm {

    /**
     * The fields are package-private, so CustomForm$$Parcelable reads and writes them directly and
     * bypasses the accessors. Renaming or retyping a field means changing that class as well.
     */
    List<CustomField> fields;

    String id;
    String formTitle;
    Number lastUpdatedOn;
    Number createdOn;
    String ownerId;

    public List<CustomField> getFields() {
        return fields;
    }

    public void setFields(List<CustomField> fields) {
        this.fields = fields;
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

}

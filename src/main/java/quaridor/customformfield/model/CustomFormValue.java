/*
 * Holds the values entered for one form: the id of the form they belong to, a uniqueId that alone
 * decides equality and hashing, and a list of CustomFieldValue entries that can also be viewed as
 * a map keyed by custom field id. The FIELD_ constants are the three field names as strings.
 */
package quaridor.customformfield.model;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class CustomFormValue {


    public static final String FIELD_UNIQUE_ID = "uniqueId";
    public static final String FIELD_FORM_ID = "formId";

    public static final String FIELD_CUSTOM_FORM_FIELDS = "formFields";

    List<CustomFieldValue> formFields;
    String formId;

    String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public List<CustomFieldValue> getFormFields() {
        return formFields;
    }

    public void setFormFields(List<CustomFieldValue> formFields) {
        this.formFields = formFields;
    }

    @Override
    public int hashCode() {
        // The product is int arithmetic, wrapping on overflow, and only then widened to Long,
        // whose hashCode gives the result. A null uniqueId gives 0 * 31 = 0, and then hash 0.
        // Equal uniqueIds always give equal hashes, which keeps hashCode consistent with equals.
        Long id = Long.valueOf((uniqueId == null ? 0 : uniqueId.hashCode()) * 31);
        return id.hashCode();

    }

    /**
     * Builds a new ArrayMap on every call and never returns null; a null list gives an empty map.
     * Null entries are skipped. When two values share a custom field id, the later one in the list
     * replaces the earlier.
     */
    public Map<String, CustomFieldValue> getFormFieldMap() {
        Map<String, CustomFieldValue> formFieldMap = new ArrayMap<>();
        if (formFields == null) return formFieldMap;
        for (CustomFieldValue customFieldValue : formFields) {
            if (customFieldValue != null)
                formFieldMap.put(customFieldValue.getCustomFieldId(), customFieldValue);
        }
        return formFieldMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomFormValue)) return false;

        CustomFormValue that = (CustomFormValue) o;

        // Only uniqueId is compared, so two instances that both have a null uniqueId count as
        // equal even if their forms and fields differ.
        return uniqueId != null ? uniqueId.equals(that.uniqueId) : that.uniqueId == null;

    }
}

/*
 * Contract for a read-only field display: getView returns the built view, and Factory builds one
 * such display for each field and value.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.view.View;

public interface FieldView {

    public View getView();

    public interface Factory {

        public FieldView create(CustomField customField, CustomFieldValue value);
    }
}

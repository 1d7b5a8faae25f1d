/*
 * Declares the contract every custom-field widget meets: a factory builds it from a CustomField,
 * and the form then loads, reads, validates, enables and shows it through these calls.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.view.View;

public interface FieldView {
    interface FieldViewFactory {
        FieldView create(CustomField customField);
    }

    void setValue(CustomFieldValue value);

    View getView();

    boolean isValid();

    CustomFieldValue getValue();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}

/*
 * Shows a yes/no custom field as a spinner filled from a string array, converting between the
 * spinner position and a CustomFieldValue's boolean. setValue keeps the given value object and
 * moves the spinner to match it. getValue writes the current spinner position back into that same
 * object. If no value was set, it first creates one from the field's id and type and a freshly
 * generated unique id.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

class BooleanFieldView implements FieldView {

    private final View root;
    private final CustomField field;
    TextView title;
    Spinner listSpinner;
    private CustomFieldValue value;

    public BooleanFieldView(Context activity, CustomField field) {
        root = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_spinner, null);
        this.field = field;
        title = (TextView) root.findViewById(R.id.title);
        listSpinner = (Spinner) root.findViewById(R.id.listSpinner);
        setTitle(field.getCustomFieldName());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
            activity.getResources().getStringArray(R.array.custom_field_bool_type_strings));
        listSpinner.setAdapter(adapter);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        if (value != null) {
            // Position 0 stands for true and position 1 for false, so the array's first two
            // entries must come in that order; a null value leaves the spinner where it was.
            listSpinner.setSelection(value.isBooleanValue() ? 0 : 1);
        }
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public boolean isValid() {
        // No check is made, so a required boolean field is never reported as missing.
        return true;
    }

    @Override
    public CustomFieldValue getValue() {
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        // Any position other than 0 stores false; for example, position 1 gives false.
        value.setBooleanValue(listSpinner.getSelectedItemPosition() == 0);
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        listSpinner.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

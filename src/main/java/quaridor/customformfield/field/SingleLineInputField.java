/*
 * Wraps a titled one-line text box that reads and writes the string of a CustomFieldValue.
 * setValue loads stored text and keeps the value object. getValue copies the current text into
 * that object, or into a new one built on first read. isValid stops the form only when a required
 * field has empty text.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class SingleLineInputField implements FieldView {
    private final View view;
    TextView title;
    EditText input;
    private final Context context;
    private final CustomField field;
    private CustomFieldValue value;

    public SingleLineInputField(Context context, CustomField field) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_custom_field_input, null);
        this.field = field;
        title = (TextView) view.findViewById(R.id.inputTitle);
        input = (EditText) view.findViewById(R.id.inputValue);
        // Keeps input on one line, and the input type below adds sentence capitalisation on the
        // keyboard without a multi-line flag.
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        setTitle(field.getCustomFieldName());
    }

    public void setTitle(String inputTitle) {
        title.setText(inputTitle);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        // The value is stored even when null, so getValue decides between updating this object and
        // creating a new one.
        this.value = value;
        if (value != null && value.getStringValue() != null) {
            input.setText(value.getStringValue());
            // Puts the cursor after the loaded text.
            input.setSelection(value.getStringValue().length());
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isValid() {
        // Both conditions must hold: only when field.isRequired() is true does empty text show a toast and
        // block the form.
        if (field.isRequired()) if (CustomFieldView.getTextValue(input).isEmpty()) {
            CustomFieldView.showToast(context, context.getString(R.string.toast_enter_custom_field_value, field.getCustomFieldName()));
            return false;
        }
        return true;
    }

    @Override
    public CustomFieldValue getValue() {
        // The new value gets the field's id, type and a generated unique id once, and each later
        // call overwrites only the string.
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        value.setStringValue(CustomFieldView.getTextValue(input));
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        input.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

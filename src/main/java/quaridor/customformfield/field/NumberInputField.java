/*
 * Wraps a titled numeric text box whose content is stored as a number in a CustomFieldValue.
 * setValue shows a stored number as text, and getValue parses the trimmed text back with
 * Long.parseLong. isValid only requires non-empty text for required fields. The value object
 * passed in, or built on first read, is reused, so repeated getValue calls update the same
 * instance.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class NumberInputField implements FieldView {
    private final View view;
    TextView title;
    EditText input;
    private final Context context;
    private final CustomField field;
    private CustomFieldValue value;

    public NumberInputField(Context context, CustomField field) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_custom_field_input, null);
        this.field = field;
        title = (TextView) view.findViewById(R.id.inputTitle);
        input = (EditText) view.findViewById(R.id.inputValue);
        // Asks the keyboard for digits only.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digit-only input of at most 11 characters always fits in a long, which holds up to 19
        // digits.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        title.setText(field.getCustomFieldName());
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        if (value != null && value.getNumberValue() != null) {
            String tempValue = String.valueOf(value.getNumberValue());
            input.setText(tempValue);
            // String.valueOf turns a stored 42 into "42", and the cursor is then moved to its end.
            input.setSelection(tempValue.length());
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isValid() {
        if (field.isRequired()) {
            if (CustomFieldView.getTextValue(input).isEmpty()) {
                CustomFieldView.showToast(context, context.getString(R.string.toast_enter_custom_field_value, field.getCustomFieldName()));
                return false;
            }
        }
        return true;
    }

    @Override
    public CustomFieldValue getValue() {
        // The value is built on first read with the field's id, type and a generated unique id,
        // and later reads reuse it.
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        try {
            // Empty text clears the number stored in the value.
            String text = input.getText().toString().trim();
            value.setNumberValue(text.isEmpty() ? null : Long.parseLong(text));
        } catch (Exception e) {
            // input that is not a number keeps the previous value
        }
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

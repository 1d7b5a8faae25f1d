/*
 * Wraps a titled year text box prefilled with the current calendar year, and stores the year under
 * the "year" key of a CustomFieldValue's map. setValue replaces the prefill only when the map
 * holds that key. getValue parses the trimmed text into a fresh map, and isValid checks the text
 * length for required fields. The value object is built once and then reused across reads.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class YearInputField implements FieldView {
    private final View view;
    TextView title;
    EditText input;
    private final CustomField field;
    private CustomFieldValue value;

    public YearInputField(Context context, CustomField field) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_custom_field_year, null);
        this.field = field;
        title = (TextView) view.findViewById(R.id.title);
        input = (EditText) view.findViewById(R.id.yearValue);

        setTitle(field.getCustomFieldName());
        // Because of this prefill, a required field passes isValid unless the user shortens the
        // text.
        input.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    public void setTitle(String inputTitle) {
        title.setText(inputTitle);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        if (value != null && value.getHashMap() != null) {
            // The entry is read as an Integer, the same type that getValue puts in the map.
            Integer year = (Integer) value.getHashMap().get("year");
            if (year != null) input.setText(String.valueOf(year));
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isValid() {
        // Only the length is checked when field.isRequired() is true. For example "999" is rejected, while
        // "12345" or any four characters pass.
        if (field.isRequired() && input.getText().length() < 4) {
            CustomFieldView.showToast(view.getContext(), view.getContext().getString(R.string.select_year));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public CustomFieldValue getValue() {
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        // A fresh map replaces the whole stored map on each read, so any other keys the value held
        // are dropped.
        Map<String, Integer> result = new HashMap<>();
        int year = 0;
        try {
            // Surrounding spaces are trimmed, so " 42 " is stored as 42.
            year = Integer.parseInt(input.getText().toString().trim());
        } catch (Exception e) {
            // input that is not a number is stored as 0
        }
        result.put("year", year);
        value.setHashMap(result);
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

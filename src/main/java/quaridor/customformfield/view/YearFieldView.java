/*
 * Shows a year-only field as the number stored under "year" in the value's map. The constructor
 * inflates the shared text layout and populates it at once, and getView returns the filled view.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class YearFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public YearFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

        this.activity = activity;
        this.customField = customField;
        this.value = value;

        view = activity.getLayoutInflater().inflate(R.layout.layout_custom_field_view_text, null);

        titleView = (TextView) view.findViewById(R.id.title);
        valueView = (TextView) view.findViewById(R.id.textValue);

        populate();
    }

    private void populate() {

        titleView.setText(customField.getCustomFieldName());

        if (value != null) {
            // The "year" key must be present and must hold an Integer, since both the cast and the
            // unboxing depend on it.
            int year = (Integer) value.getHashMap().get("year");
            // Converts the year to its decimal digits, so a stored 7 shows as "7".
            StringBuilder builder = new StringBuilder(String.valueOf(year));
            valueView.setText(builder);
        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}

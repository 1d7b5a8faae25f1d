/*
 * Shows a date-type field as read-only text, reading the value's stored number as a timestamp and
 * formatting it with CustomFieldView.formatTimestamp. The constructor inflates the shared text
 * layout and populates it before returning, so getView hands back a finished view.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class DateFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private boolean showTime;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public DateFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

        this.activity = activity;
        this.customField = customField;
        this.value = value;

        showTime = customField.getCustomFieldType() == 14;

        view = activity.getLayoutInflater().inflate(R.layout.layout_custom_field_view_text, null);

        titleView = (TextView) view.findViewById(R.id.title);
        valueView = (TextView) view.findViewById(R.id.textValue);

        populate();
    }

    private void populate() {

        titleView.setText(customField.getCustomFieldName());

        if (value != null) {

            // longValue drops any fractional part before formatting, and whenever a value object
            // is present its number must be non-null.
            long time = value.getNumberValue().longValue();
            String formattedTime = CustomFieldView.formatTimestamp(time);

            valueView.setText(formattedTime);

        } else {
            // Reached only when no value object was passed at all.
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}

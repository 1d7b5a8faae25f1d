/*
 * Shows a month field with an optional year, both read from the value's map, as the month name
 * followed by the year. The constructor inflates the shared text layout and populates it at once,
 * and getView returns the filled view.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class MonthYearFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public MonthYearFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

            Map<String, Integer> time = value.getHashMap();

            // The "month" key must be present, and its number serves as a zero-based index into
            // the months array.
            int month = time.get("month").intValue();
            String[] months  = activity.getResources().getStringArray(R.array.months);

            StringBuilder builder = new StringBuilder(months[month]);

            // The year is optional. Month 2 with year Y yields the array's third name, a space and
            // Y, while without "year" only the name shows.
            if (time.containsKey("year")) {
                builder.append(" ").append(time.get("year"));
            }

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

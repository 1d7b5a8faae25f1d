/*
 * Shows a month-only field as the month's name, looked up in the months string array by the stored
 * number. The constructor inflates the shared text layout and populates it at once, and getView
 * returns the filled view.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class MonthFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public MonthFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

            // intValue drops any fraction, and the result is used directly as an array index. It
            // must therefore lie between 0 and the array length minus one, where 0 gives the first
            // entry.
            int time = value.getNumberValue().intValue();
            String[] months  = activity.getResources().getStringArray(R.array.months);

            valueView.setText(months[time]);

        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}

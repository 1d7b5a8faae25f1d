/*
 * Shows a yes/no custom field as read-only text. The constructor inflates the shared text layout,
 * finds the title and value views, and fills them at once, so getView returns a view that is
 * already populated.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class BooleanFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public BooleanFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

        // A null value means nothing was recorded and shows the default empty text. Otherwise the
        // boolean picks one of two string resources, so false and absent look different on screen.
        if (value != null) {
            valueView.setText(value.isBooleanValue() ? R.string.bool_type_true : R.string.bool_type_false);
        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}

/*
 * Shows a single-choice field by finding the option whose id equals the stored string and
 * displaying that option's label. The constructor inflates the shared text layout and populates it
 * at once, and getView returns the filled view.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomField.ListItem;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class SingleChoiceFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public SingleChoiceFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

            // The field's option list must be non-null when a value is present. Every option is
            // checked with no early exit, so if several options share the id, the last match's
            // label stays. If none matches, the value text is never set here.
            for (ListItem item : customField.getCustomFieldList()) {

                if (item.getListValueId().equals(value.getStringValue())) {
                    valueView.setText(item.getListValue());
                }
            }

        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    @Override
    public View getView() {
        return view;
    }
}

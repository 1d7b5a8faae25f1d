/*
 * Shows a numeric field as plain text. The constructor inflates the shared text layout and
 * populates it at once. isEmpty decides between showing the number and the default empty text, and
 * getView returns the filled view.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class NumberFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;


    public NumberFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

        if (!isEmpty()) {

            // String.valueOf calls the number's toString, so the text depends on the boxed type:
            // an Integer 5 gives "5", while a Double 5 gives "5.0".
            String numberText = String.valueOf(value.getNumberValue());
            valueView.setText(numberText);

        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    /**
     * True when the value is missing or holds no number.
     */
    public boolean isEmpty() {
        return value == null || value.getNumberValue() == null;
    }

    @Override
    public View getView() {
        return view;
    }
}

/*
 * Shows a text field whose string value may hold HTML markup, which Html.fromHtml converts into
 * styled text. The constructor inflates the shared text layout and populates it immediately.
 * isEmpty decides between showing the rendered value and the default empty text.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class HtmlFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public HtmlFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {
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
            // isEmpty has already ruled out a null value and an empty string, so a value of
            // "<b>Hi</b>" shows as a bold Hi.
            valueView.setText(Html.fromHtml(value.getStringValue()));
        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    /**
     * True for a missing value and for a null or zero-length string alike.
     */
    public boolean isEmpty() {
        return value == null || TextUtils.isEmpty(value.getStringValue());
    }

    @Override
    public View getView() {
        return view;
    }
}

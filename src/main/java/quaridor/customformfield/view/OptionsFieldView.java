/*
 * Shows a multi-select field as a bulleted HTML list of the chosen options' labels. The selected
 * ids come from the value's string list and are resolved to items through the field's
 * mapListItemsById. Html.fromHtml renders the joined markup. The constructor inflates the shared
 * text layout and populates it at once.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomField.ListItem;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class OptionsFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public OptionsFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

            // These are ids, not labels, and each must have an entry in the map built below. The
            // list itself must be non-null whenever a value is present.
            List<String> selectedItemIds = value.getStringList();

            // Keyed by option id, so each selection resolves with a single lookup instead of a
            // scan over the options.
            Map<String, ListItem> map = customField.mapListItemsById();

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < selectedItemIds.size(); i++) {

                ListItem listItem = map.get(selectedItemIds.get(i));

                // Each entry starts with an HTML bullet entity, and "<br/>" goes only between
                // entries: picks A and B give " &#8226; A<br/> &#8226; B".
                sb.append(" &#8226; ").append(listItem.getListValue());

                if (i < selectedItemIds.size() - 1) {
                    sb.append("<br/>");
                }
            }

            // Zero selections leave the builder empty, so the default empty text shows, just as
            // for a missing value.
            if (!sb.toString().isEmpty()) {
                valueView.setText(Html.fromHtml(sb.toString()));
            } else {
                valueView.setText(R.string.default_empty_value_text);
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

/*
 * Shows a multi-select field whose options form a tree, as a bulleted HTML list of the chosen
 * options' labels. The selected ids come from the value's string list. buildItemMap flattens the
 * field's option tree so that each id, at any depth, resolves to its item. Html.fromHtml then
 * turns the built markup into styled text for the value view.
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

public class NestedOptionsFieldView implements FieldView {

    private final AppCompatActivity activity;
    private final CustomField customField;
    private final CustomFieldValue value;
    private final View view;
    private final TextView titleView;
    private final TextView valueView;

    public NestedOptionsFieldView(AppCompatActivity activity, CustomField customField, CustomFieldValue value) {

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

            // These are ids, not labels, and each one must match an item somewhere in the option
            // tree.
            List<String> selectedItemIds = value.getStringList();

            Map<String, ListItem> map = buildItemMap(
                    customField.getCustomFieldList());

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

            // An empty selection list leaves the builder empty, which falls back to the default
            // empty text.
            if (!sb.toString().isEmpty()) {
                valueView.setText(Html.fromHtml(sb.toString()));
            } else {
                valueView.setText(R.string.default_empty_value_text);
            }

        } else {
            valueView.setText(R.string.default_empty_value_text);
        }
    }

    // Flattens the item tree into one map keyed by item id.
    private Map<String, ListItem> buildItemMap(List<ListItem> items) {

        Map<String, ListItem> map = new android.support.v4.util.ArrayMap<>();

        // A null list ends the recursion and yields an empty map, both at the top level and for
        // any item whose sub-list is null.
        if (items != null) {

            for (ListItem item : items) {

                map.put(item.getListValueId(), item);

                // Recurses into each item's children, so the tree is walked depth-first. Because
                // children are added after their parent, a descendant that reuses an id replaces
                // the earlier entry for that id.
                Map<String, ListItem> subMap = buildItemMap(item.getSubList());

                if (subMap != null) {
                    map.putAll(subMap);
                }
            }
        }
        return map;
    }

    @Override
    public View getView() {
        return view;
    }
}

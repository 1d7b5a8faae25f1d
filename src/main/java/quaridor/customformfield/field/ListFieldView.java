/*
 * Lets the user pick items from a hierarchical list in a HierarchyDialogFragment and shows a short
 * summary of the choice. The chosen ids live in selectedValues, which the dialog's listener and
 * setValue both replace before calling updateText. updateText shows the first item's label plus a
 * count of the rest, and getValue copies the list into the field's value. The dialog is shown
 * under the field id as its fragment tag. A newly built view can therefore find a dialog that is
 * still on screen and attach its own listener to it.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ListFieldView implements FieldView {

    private final View root;
    private final AppCompatActivity context;
    private final CustomField field;
    TextView title;
    TextView textView;
    private CustomFieldValue value;
    /**
     * Holds list value ids rather than labels; getItemLabel turns an id into the text to display.
     */
    private List<String> selectedValues;

    public ListFieldView(AppCompatActivity activity, CustomField field) {
        this.context = activity;
        root = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_text, null);
        this.field = field;
        title = (TextView) root.findViewById(R.id.title);
        textView = (TextView) root.findViewById(R.id.textValue);
        setTitle(field.getCustomFieldName());
        // Must be set before updateText, which calls isEmpty on it.
        selectedValues = new ArrayList<>();
        updateText();
        setupClickListener();
    }

    private void setupClickListener() {
        final HierarchyDialogFragment.OnHierarchySelectedListener listener = new HierarchyDialogFragment.OnHierarchySelectedListener() {
            @Override
            public boolean onHierarchySelected(List<String> selected) {
                selectedValues = selected;
                updateText();
                return true;
            }
        };
        // A picker retained through a configuration change reports to this view of the new screen.
        HierarchyDialogFragment shown = (HierarchyDialogFragment) context.getSupportFragmentManager()
                .findFragmentByTag(field.getCustomFieldId());
        if (shown != null) shown.setListener(listener);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current selection, so the picker opens with those items already
                // chosen.
                HierarchyDialogFragment fragment = HierarchyDialogFragment.newInstance(field.getCustomFieldList(), selectedValues);
                fragment.setListener(listener);
                fragment.show(context.getSupportFragmentManager(), field.getCustomFieldId());
            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        if (value != null && value.getStringList() != null) {
            // Keeps the value's own list instance rather than copying it.
            selectedValues = value.getStringList();
            updateText();
        }
    }

    private void updateText() {
        String text = String.format("Select %s", field.getCustomFieldName());
        // For example, ids [a, b, c] show a's label in white followed by " + 2 more" in the
        // secondary color, and the combined markup is parsed by Html.fromHtml.
        if (!selectedValues.isEmpty()) {
            // The label is null when the id is missing from the field's list.
            String selectedText = getItemLabel(selectedValues.get(0));
            text = CustomFieldView.colorText(context, selectedText, R.color.white);
            if (selectedValues.size() > 1) {
                text = text + CustomFieldView.colorText(context, " + " + (selectedValues.size() - 1) + " more",
                        R.color.secondary_white_text);
            }
        }
        textView.setText(Html.fromHtml(text));
    }

    private String getItemLabel(String selectedId) {
        // Rebuilds the whole id map on every call rather than caching it.
        Map<String, CustomField.ListItem> itemMap = buildItemMap(field.getCustomFieldList());
        CustomField.ListItem item = itemMap.get(selectedId);
        return item != null ? item.getListValue() : null;
    }

    /**
     * Flattens the item tree recursively, keying each item and everything in its sub-lists by list
     * value id. A null list gives an empty map. When ids repeat, the entry put last wins, and a
     * sub-list is merged after its parent.
     */
    private Map<String, CustomField.ListItem> buildItemMap(List<CustomField.ListItem> customFieldList) {
        Map<String, CustomField.ListItem> itemMap = new HashMap<>();
        if (customFieldList != null) {
            for (CustomField.ListItem item : customFieldList) {
                itemMap.put(item.getListValueId(), item);
                Map<String, CustomField.ListItem> subMap = buildItemMap(item.getSubList());
                if (subMap != null) {
                    itemMap.putAll(subMap);
                }
            }
        }
        return itemMap;
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public boolean isValid() {
        boolean isValid = false;
        // Only a required field with nothing selected fails; it shows a toast naming the field
        // first.
        if (field.isRequired() && selectedValues.isEmpty()) {
            CustomFieldView.showToast(context, context.getString(R.string.toast_select_item, field.getCustomFieldName()));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public CustomFieldValue getValue() {
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        // Stores the same list instance, so later changes to selectedValues through setValue or
        // the dialog reach the value only when getValue is called again.
        value.setStringList(selectedValues);
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        textView.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

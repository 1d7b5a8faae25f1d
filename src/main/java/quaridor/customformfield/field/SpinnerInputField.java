package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down field. The adapter positions match the indexes of field.getCustomFieldList(), and both findItemIndex
 * and getValue rely on that.
 */
public class SpinnerInputField implements FieldView {
    private final View view;
    TextView title;
    Spinner spinner;
    private final Context context;
    private final CustomField field;
    private CustomFieldValue value;

    public SpinnerInputField(Context context, CustomField field) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_custom_field_spinner, null);
        this.field = field;
        title = (TextView) view.findViewById(R.id.title);
        spinner = (Spinner) view.findViewById(R.id.listSpinner);

        setTitle(field.getCustomFieldName());
        // Names are added in field.getCustomFieldList() order, so spinner position n is list item n.
        spinner.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, getItemNames()));
    }

    private List<String> getItemNames() {
        List<String> result = new ArrayList<>();
        for (CustomField.ListItem listItem : field.getCustomFieldList()) result.add(listItem.getListValue());
        return result;
    }

    public void setTitle(String inputTitle) {
        title.setText(inputTitle);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        // A stored key with no matching item selects the first entry.
        if (value != null) spinner.setSelection(findItemIndex(value.getStringValue()));
    }

    /**
     * Compares each item's getListValueId() with the stored key. It returns 0 when nothing matches or the key
     * is null, so an unknown value selects the first entry instead of failing.
     */
    private int findItemIndex(String value) {
        List<CustomField.ListItem> listItems = field.getCustomFieldList();
        for (int i = 0; i < listItems.size(); i++)
            if (listItems.get(i).getListValueId().equals(value)) return i;
        return 0;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isValid() {
        // The position is -1 only when nothing is selected. A spinner with items normally selects
        // one, so in practice this check fails mainly on an empty list.
        if (field.isRequired() && spinner.getSelectedItemPosition() == -1) {
            CustomFieldView.showToast(context, context.getString(R.string.toast_select_item, field.getCustomFieldName()));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public CustomFieldValue getValue() {
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        // With no selection the value keeps whatever it already held. Otherwise the position is
        // used directly as an index into field.getCustomFieldList().
        if (spinner.getSelectedItemPosition() != -1)
            value.setStringValue(field.getCustomFieldList().get(spinner.getSelectedItemPosition()).getListValueId());
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        spinner.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

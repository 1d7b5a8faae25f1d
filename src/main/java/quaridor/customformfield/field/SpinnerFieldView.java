/*
 * Shows a drop-down filled from the months string array and stores the chosen zero-based position
 * as the field's number value.
 */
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

class SpinnerFieldView implements FieldView {
  private final CustomField field;
  private final View rootView;
  private CustomFieldValue fieldValue;
  TextView titleView;
  Spinner spinner;

  public SpinnerFieldView(Context context, CustomField field) {
    this.rootView = LayoutInflater.from(context)
        .inflate(R.layout.layout_custom_field_spinner, null);
    this.field = field;
    titleView = (TextView) rootView.findViewById(R.id.title);
    spinner = (Spinner) rootView.findViewById(R.id.listSpinner);
    setTitle(field.getCustomFieldName());

    // The field's own list is not used; the entries always come from the months array, so a stored
    // number is a position in it.
    spinner.setAdapter(new ArrayAdapter<String>(context,
        android.R.layout.simple_spinner_dropdown_item,
        context.getResources().getStringArray(R.array.months)));

  }

  public void setTitle(String title) {
    this.titleView.setText(title);
  }

  @Override
  public void setValue(CustomFieldValue fieldValue) {
    this.fieldValue = fieldValue;
    // The number is truncated to an int and used as a position; a null number keeps the current
    // selection.
    if(fieldValue != null && fieldValue.getNumberValue() != null) {
      spinner.setSelection(fieldValue.getNumberValue().intValue());
    }
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public boolean isValid() {
    // Any selection is accepted, whether or not the field is required.
    return true;
  }

  @Override
  public CustomFieldValue getValue() {
    // Created once with a fresh unique id and reused, so each call only updates the number.
    if(fieldValue == null) {
      fieldValue = new CustomFieldValue();
      fieldValue.setCustomFieldId(field.getCustomFieldId());
      fieldValue.setCustomFieldType(field.getCustomFieldType());

      fieldValue.setUniqueId(CustomFieldView.generateUniqueId());
    }
    fieldValue.setNumberValue(spinner.getSelectedItemPosition());
    return fieldValue;
  }

  @Override
  public void setEnabled(boolean enabled) {
    spinner.setEnabled(enabled);
  }

  @Override
  public void setVisible(boolean v) {
    rootView.setVisibility(v ? View.VISIBLE : View.GONE);
  }
}

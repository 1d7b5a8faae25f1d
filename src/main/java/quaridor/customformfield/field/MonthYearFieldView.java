/*
 * Edits a month and year pair, made of a spinner position and a typed year that starts at the
 * current calendar year, and stores it as a map under the keys month and year.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class MonthYearFieldView implements FieldView {
  private final CustomField field;
  private final View rootView;
  private CustomFieldValue fieldValue;
  TextView titleView;
  Spinner monthSpinner;
  EditText yearEdit;

  public MonthYearFieldView(Context context, CustomField field) {
    this.rootView = LayoutInflater.from(context)
        .inflate(R.layout.layout_custom_field_month_year, null);
    this.field = field;
    titleView = (TextView) rootView.findViewById(R.id.title);
    monthSpinner = (Spinner) rootView.findViewById(R.id.monthSpinner);
    yearEdit = (EditText) rootView.findViewById(R.id.yearValue);
    setTitle(field.getCustomFieldName());
    yearEdit.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

  }

  public void setTitle(String title) {
    this.titleView.setText(title);
  }

  @Override
  public void setValue(CustomFieldValue fieldValue) {
    this.fieldValue = fieldValue;
    if(fieldValue != null && fieldValue.getHashMap() != null) {
      // Each key is applied only when present, so a missing year keeps the current-year default.
      Integer month = fieldValue.getHashMap().get("month");
      Integer year = fieldValue.getHashMap().get("year");
      if(month != null) {
        monthSpinner.setSelection(month);
      }
      if(year != null) {
        yearEdit.setText(String.valueOf(year));
      }
    }
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public boolean isValid() {
    boolean isValid = true;
    if(field.isRequired()) {
      // Only the text length is tested: a required field needs at least four characters, whatever
      // they are.
      int len = yearEdit.getText().length();
      if(len < 4) {
        isValid = false;
        CustomFieldView.showToast(rootView.getContext(),
            rootView.getContext().getString(R.string.select_year));
      }
    }
    return isValid;
  }

  @Override
  public CustomFieldValue getValue() {
    // Created once with a fresh unique id and reused, so later calls only replace the map.
    if(fieldValue == null) {
      fieldValue = new CustomFieldValue();
      fieldValue.setCustomFieldId(field.getCustomFieldId());
      fieldValue.setCustomFieldType(field.getCustomFieldType());

      fieldValue.setUniqueId(CustomFieldView.generateUniqueId());
    }
    // A new map is built on each call from the spinner's zero-based position and the parsed year.
    Map<String, Integer> map = new HashMap<>();
    map.put("month", monthSpinner.getSelectedItemPosition());
    int year;
    // Text that does not parse as an integer, including an empty field, is stored as year 0.
    try {
      year = Integer.parseInt(yearEdit.getText().toString().trim());
    } catch (Exception e) {
      year = 0;
    }
    map.put("year", year);
    fieldValue.setHashMap(map);
    return fieldValue;
  }

  @Override
  public void setEnabled(boolean enabled) {
    monthSpinner.setEnabled(enabled);
    yearEdit.setEnabled(enabled);
  }

  @Override
  public void setVisible(boolean v) {
    rootView.setVisibility(v ? View.VISIBLE : View.GONE);
  }
}

/*
 * Shows a multiple-choice field as a one-line summary that opens a MultiChoiceDialogFragment when
 * clicked. The selection is held in selectedIndices as positions in the field's list. setValue
 * maps stored list value ids to positions, getValue maps positions back to ids, and the dialog
 * listener replaces the list outright. updateSummary rewrites the text after each change.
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
import java.util.List;

class MultipleChoiceFieldView implements FieldView {
  private final CustomField field;
  private final View rootView;
  private CustomFieldValue fieldValue;
  private final AppCompatActivity activity;
  TextView titleView, valueView;
  /**
   * Holds positions in field.getCustomFieldList(), not ids.
   */
  private List<Integer> selectedIndices;

  public MultipleChoiceFieldView(AppCompatActivity activity, CustomField field) {
    this.activity = activity;
    this.rootView = LayoutInflater.from(activity)
        .inflate(R.layout.layout_custom_field_text, null);
    this.field = field;
    titleView = (TextView) rootView.findViewById(R.id.title);
    valueView = (TextView) rootView.findViewById(R.id.textValue);
    setTitle(field.getCustomFieldName());

    selectedIndices = new ArrayList<>();

    updateSummary();

    setupPicker();
  }

  /**
   * Labels are collected in list order, so dialog positions line up with the field's list
   * positions.
   */
  private void setupPicker() {
    final List<String> labels = new ArrayList<>();
    for(CustomField.ListItem listItem: field.getCustomFieldList()) {
      labels.add(listItem.getListValue());
    }
    final MultiChoiceDialogFragment.OnChoicesSelectedListener listener = new MultiChoiceDialogFragment.OnChoicesSelectedListener() {
      @Override
      public boolean onChoicesSelected(List<Integer> selectedIndices) {
        // The dialog's new list replaces the old one, and returning true lets the dialog close.
        MultipleChoiceFieldView.this.selectedIndices = selectedIndices;
        updateSummary();
        return true;
      }
    };
    // A picker retained through a configuration change reports to this view of the new screen.
    MultiChoiceDialogFragment shown = (MultiChoiceDialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag(field.getCustomFieldId());
    if(shown != null) shown.setListener(listener);
    valueView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MultiChoiceDialogFragment picker = MultiChoiceDialogFragment.newInstance(labels, selectedIndices);
        picker.setListener(listener);
        // The field id serves as the fragment tag, the same tag setupPicker looks up after
        // re-creation.
        picker.show(activity.getSupportFragmentManager(), field.getCustomFieldId());
      }
    });
  }

  public void setTitle(String title) {
    this.titleView.setText(title);
  }

  /**
   * For each list item whose id appears in the stored list, its position is appended in list
   * order; stored ids that are not in the field's list are skipped.
   */
  @Override
  public void setValue(CustomFieldValue fieldValue) {
    this.fieldValue = fieldValue;
    if(fieldValue != null && fieldValue.getStringList() != null) {
      List<String> listValueIds = fieldValue.getStringList();
      List<CustomField.ListItem> fieldValueList = field.getCustomFieldList();
      for(int i=0; i<fieldValueList.size(); i++) {
        if(listValueIds.contains(fieldValueList.get(i).getListValueId()))
          this.selectedIndices.add(i);
      }
      updateSummary();
    }
  }

  /**
   * With nothing selected the text reads Select followed by the field name. Otherwise it shows the
   * first selected label in white and, if more are selected, a dimmer count. For example, indices
   * [2, 5, 7] show item 2's label followed by + 2 more. Html.fromHtml parses the colored strings.
   */
  private void updateSummary() {
    String summary = String.format("Select %s", field.getCustomFieldName());
    if(!this.selectedIndices.isEmpty()) {
      int index = this.selectedIndices.get(0);
      String text = field.getCustomFieldList().get(index).getListValue();
      summary = CustomFieldView.applyColor(activity, text, R.color.white);
      if(selectedIndices.size() > 1) {
        summary += CustomFieldView.applyColor(activity,
            " + " + (selectedIndices.size()-1) + " more", R.color.secondary_white_text);
      }
    }
    valueView.setText(Html.fromHtml(summary));
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public boolean isValid() {
    boolean isValid = true;
    if(field.isRequired() && this.selectedIndices.isEmpty()) {
      CustomFieldView.showToast(
          activity, activity.getString(R.string.toast_select_item, field.getCustomFieldName()));
      isValid = false;
    }
    return isValid;
  }

  @Override
  public CustomFieldValue getValue() {
    if(fieldValue == null) {
      fieldValue = new CustomFieldValue();
      fieldValue.setCustomFieldId(field.getCustomFieldId());
      fieldValue.setCustomFieldType(field.getCustomFieldType());

      fieldValue.setUniqueId(CustomFieldView.generateUniqueId());
    }
    // Ids come out in list order whatever order the dialog returned, and a position outside the
    // list is never matched.
    List<String> listValueIds = new ArrayList<>();
    List<CustomField.ListItem> fieldValueList = field.getCustomFieldList();
    for(int i=0; i<fieldValueList.size(); i++) {
      if(this.selectedIndices.contains(i))
        listValueIds.add(fieldValueList.get(i).getListValueId());
    }
    fieldValue.setStringList(listValueIds);
    return fieldValue;
  }

  @Override
  public void setEnabled(boolean enabled) {
    valueView.setEnabled(enabled);
  }

  @Override
  public void setVisible(boolean v) {
    rootView.setVisibility(v ? View.VISIBLE : View.GONE);
  }
}

/*
 * Chooses the widget class that edits a custom field from the field's type code, passing the same
 * activity to every widget it builds. Some codes share a class: 0 and 24 both give a single-line
 * input, and 2 and 14 both give a date view. A code with no case returns null, so callers must
 * check the result before using it.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.model.CustomField;

import android.support.v7.app.AppCompatActivity;

public class FieldViewCreator implements FieldView.FieldViewFactory {
    /**
     * Passed unchanged to each field view's constructor; the date and list views use it to reach
     * the support fragment manager for their dialogs.
     */
    private AppCompatActivity activity;

    private FieldViewCreator(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static FieldViewCreator of(AppCompatActivity activity) {
        return new FieldViewCreator(activity);
    }

    @Override
    public FieldView create(CustomField customField) {
        FieldView fieldView = null;
        // Picks the field view by the field's type code; unknown codes give null
        switch (customField.getCustomFieldType()) {
            case 0:
            case 24:
                fieldView = new SingleLineInputField(activity, customField);
                break;
            case 1:
                fieldView = new NumberInputField(activity, customField);
                break;
            case 2:
            // Type 14 also maps to DateFieldView, which turns on its time picker for that code.
            case 14:
                fieldView = new DateFieldView(activity, customField);
                break;
            case 20:
                fieldView = new MultiLineInputField(activity, customField);
                break;
            case 4:
                fieldView = new BooleanFieldView(activity, customField);
                break;
            case 17:
                fieldView = new SpinnerFieldView(activity, customField);
                break;
            case 16:
                fieldView = new MonthYearFieldView(activity, customField);
                break;
            case 40:
                fieldView = new YearInputField(activity, customField);
                break;
            case 15:
                fieldView = new DateInputField(activity, customField);
                break;
            case 41:
                fieldView = new ImagesFieldView(activity, customField);
                break;
            case 3:
                fieldView = new SpinnerInputField(activity, customField);
                break;
            case 5:
                fieldView = new MultipleChoiceFieldView(activity, customField);
                break;
            case 42:
                fieldView = new ListFieldView(activity, customField);
                break;
        }
        return fieldView;
    }
}

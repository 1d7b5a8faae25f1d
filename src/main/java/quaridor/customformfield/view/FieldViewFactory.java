/*
 * Maps each custom field's numeric type code to the matching read-only view class and builds it
 * with the stored value. The single activity given to newInstance is passed to every view, which
 * uses it to inflate layouts and read resources.
 */
package quaridor.customformfield.view;

import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;

public class FieldViewFactory implements FieldView.Factory {

    /**
     * Kept for the life of the factory and handed to every view it creates.
     */
    private AppCompatActivity activity;

    /**
     * Private, so instances come only from newInstance.
     */
    private FieldViewFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static FieldViewFactory newInstance(AppCompatActivity activity) {
        FieldViewFactory factory = new FieldViewFactory(activity);
        return factory;
    }

    // Picks the view class by the field's numeric type code; unknown codes give no view.
    @Override
    public FieldView create(CustomField field, CustomFieldValue value) {
        // Stays null for any code not listed below, so callers must check the result before
        // calling getView.
        FieldView fieldView = null;
        switch (field.getCustomFieldType()) {
            // Codes 0, 20 and 24 all share the HTML text view, which renders the string value as
            // markup.
            case 0:
            case 20:
            case 24:
                fieldView = new HtmlFieldView(activity, field, value);
                break;
            case 1:
                fieldView = new NumberFieldView(activity, field, value);
                break;
            case 4:
                fieldView = new BooleanFieldView(activity, field, value);
                break;
            case 3:
                fieldView = new SingleChoiceFieldView(activity, field, value);
                break;
            case 15:
                fieldView = new DateFieldView(activity, field, value);
                break;
            case 16:
                fieldView = new MonthYearFieldView(activity, field, value);
                break;
            case 2:
            // Codes 2 and 14 share one class, and the view itself checks for 14 to add the time.
            case 14:
                fieldView = new DateTimeFieldView(activity, field, value);
                break;
            case 17:
                fieldView = new MonthFieldView(activity, field, value);
                break;
            case 40:
                fieldView = new YearFieldView(activity, field, value);
                break;
            case 41:
                fieldView = new ImagesFieldView(activity, field, value);
                break;
            case 5:
                fieldView = new OptionsFieldView(activity, field, value);
                break;
            case 42:
                fieldView = new NestedOptionsFieldView(activity, field, value);
                break;
        }
        return fieldView;
    }

}

/*
 * Shows a date, or a date and time of day for type 14, as text, and opens a SublimeDateDialog when
 * the text is tapped. The chosen moment is kept as a Long of epoch milliseconds in the date view's
 * tag. The constructor, setValue and the picker listener write that tag. updateDateText formats
 * it, and getValue copies it into the field's number value.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.CustomFieldView;
import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomFieldValue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

class DateFieldView implements FieldView {

    private final View root;
    private final CustomField field;
    private final boolean isTimeEnabled;
    TextView titleView;
    TextView dateView;
    /**
     * Uses only the first date of the selection plus the hour and minute; the recurrence arguments
     * are ignored and cancelling changes nothing.
     */
    SublimeDateDialog.DateSelectionListener pickerListener = new SublimeDateDialog.DateSelectionListener() {
        @Override
        public void onDateTimeRecurrenceSet2(SelectedDate selectedDate, int hourOfDay, int minute,
                                             SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar calendar = selectedDate.getFirstDate();
            // Without time, the hour and minute stay as the picker's calendar returned them.
            if (isTimeEnabled) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
            }
            // The tag must always hold a Long, because updateDateText and getValue cast it.
            dateView.setTag(calendar.getTimeInMillis());
            updateDateText();
        }

        @Override
        public void onCancelled2() {

        }
    };
    private CustomFieldValue value;

    public DateFieldView(final AppCompatActivity activity, CustomField field) {
        root = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_date, null);
        this.field = field;
        // Type 14 picks a time of day as well as a date
        isTimeEnabled = field.getCustomFieldType() == 14;
        titleView = (TextView) root.findViewById(R.id.dateTitle);
        dateView = (TextView) root.findViewById(R.id.dateValue);
        setTitle(field.getCustomFieldName());
        // Seeds the tag with today, so the text and getValue have a date before the user picks
        // one.
        dateView.setTag(CustomFieldView.getToday());
        updateDateText();
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker is always active; the time picker is added only for type 14.
                SublimeDateDialog dFrag = SublimeDateDialog.newInstance(true, isTimeEnabled);
                dFrag.setListener(pickerListener);
                dFrag.show(activity.getSupportFragmentManager(), null);
            }
        });
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        // A null value, a null number or 0 keeps the date already shown, so a stored 0 counts as
        // unset.
        if (value != null && value.getNumberValue() != null && value.getNumberValue().longValue() != 0) {
            dateView.setTag(value.getNumberValue().longValue());
            updateDateText();
        }
    }

    private void updateDateText() {
        long time = (Long) dateView.getTag();
        String dateText;
        if (isTimeEnabled) {
            dateText = CustomFieldView.formatDateTime(time);
        } else {
            dateText = CustomFieldView.formatDate(time);
        }
        dateView.setText(dateText);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public CustomFieldValue getValue() {
        if (value == null) {
            value = new CustomFieldValue();
            value.setCustomFieldId(field.getCustomFieldId());
            value.setCustomFieldType(field.getCustomFieldType());
            value.setUniqueId(CustomFieldView.generateUniqueId());
        }
        // Stores whatever is shown, including the default of today if the user never picked a
        // date.
        value.setNumberValue((Long) dateView.getTag());
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        dateView.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

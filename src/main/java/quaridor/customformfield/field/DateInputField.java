/*
 * Shows a field's title and a tappable date text that opens a time dialog, and keeps the chosen
 * moment as epoch millis in the date view's tag. The constructor seeds the tag with the current
 * millis, the dialog listener rewrites its hour and minute, and setValue can replace it with a
 * stored nonzero number. Each change to the tag is followed by updateDateText so the label matches
 * it. getValue copies the tag into a CustomFieldValue that it creates once and then reuses on
 * later calls.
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

class DateInputField implements FieldView {
    private final View view;
    private final CustomField field;
    TextView title;
    // holds the selected time in millis as its tag
    TextView dateView;
    /**
     * Every dialog opened from the click handler shares this listener, and cancelling leaves the
     * tag as it was.
     */
    SublimeDateDialog.DateSelectionListener listener = new SublimeDateDialog.DateSelectionListener() {
        @Override
        public void onCancelled2() {
        }

        @Override
        public void onDateTimeRecurrenceSet2(SelectedDate selectedDate, int hourOfDay, int minute,
                SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // Only the hour and minute from the dialog are written into the stored time, so the
            // day, month, year, seconds and millis stay as they were. For example, a tag holding a
            // day at 09:15 with 17:40 chosen becomes the same day at 17:40.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((long) dateView.getTag());
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            dateView.setTag(calendar.getTimeInMillis());
            updateDateText();
        }
    };
    private CustomFieldValue value;

    public DateInputField(final AppCompatActivity activity, CustomField field) {
        view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_date, null);
        this.field = field;
        title = (TextView) view.findViewById(R.id.dateTitle);
        dateView = (TextView) view.findViewById(R.id.dateValue);

        setTitle(field.getCustomFieldName());

        // Seeding the tag here matters because every later cast of getTag() to long expects it to
        // already hold a value.
        dateView.setTag(CustomFieldView.getCurrentMillis());
        updateDateText();

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the hour and minute currently held in the tag.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis((long) dateView.getTag());
                SublimeDateDialog dialog = SublimeDateDialog.newInstance(false, true);
                dialog.setTimeParams(calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), false);
                dialog.setListener(listener);
                dialog.show(activity.getSupportFragmentManager(), null);
            }
        });
    }

    public void setTitle(String inputTitle) {
        title.setText(inputTitle);
    }

    @Override
    public void setValue(CustomFieldValue value) {
        this.value = value;
        // A null or zero number keeps the time already shown, which is the current time unless the
        // dialog has changed it.
        if (value != null && value.getNumberValue() != null && value.getNumberValue().longValue() != 0) {
            dateView.setTag(value.getNumberValue().longValue());
            updateDateText();
        }
    }

    private void updateDateText() {
        long millis = (long) dateView.getTag();
        String dateText = CustomFieldView.formatTimestamp(millis);
        dateView.setText(dateText);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isValid() {
        // The tag always holds a time once the constructor has run, so there is nothing to reject.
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
        value.setNumberValue((long) dateView.getTag());
        return value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        dateView.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

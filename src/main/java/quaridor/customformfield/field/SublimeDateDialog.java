/*
 * Hosts a SublimePicker date and time picker in a dialog fragment and forwards its result to a
 * DateSelectionListener. newInstance chooses which pickers are active in the options. onCreateView
 * inflates the picker and initializes it with those options and the adapter. The adapter's
 * callbacks call the listener, if one is set, and then dismiss the dialog, whether a date was set
 * or the picker was cancelled. The listener is held only in a field, so the caller sets it after
 * newInstance and before showing the dialog.
 */
package quaridor.customformfield.field;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

import quaridor.customformfield.R;

public class SublimeDateDialog extends DialogFragment {
    SublimePicker picker;
    SublimeOptions options;
    SublimeListenerAdapter listenerAdapter = new SublimeListenerAdapter() {
        @Override
        public void onCancelled() {
            if (listener != null) listener.onCancelled2();
            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker,
                                            SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (listener != null) listener.onDateTimeRecurrenceSet2(selectedDate, hourOfDay, minute, recurrenceOption, recurrenceRule);
            dismiss();
        }
    };
    private DateSelectionListener listener;
    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
    DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
    {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC+05:30"));
        // options has no initializer and is declared above this block, so it is always null here
        // and each dialog gets a fresh SublimeOptions.
        if (options == null) {
            options = new SublimeOptions();
        }
    }

    public static SublimeDateDialog newInstance(boolean canEnableDate, boolean canEnableTime) {
        SublimeDateDialog f = new SublimeDateDialog();
        // Example: (true, true) sets both flags and opens on the date picker, while (false, true)
        // activates and opens only the time picker.
        int optionsMask = 0;
        if (canEnableDate) {
            optionsMask = optionsMask | SublimeOptions.ACTIVATE_DATE_PICKER;
            f.options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        }
        if (canEnableTime) {
            optionsMask = optionsMask | SublimeOptions.ACTIVATE_TIME_PICKER;
            if (!canEnableDate) f.options.setPickerToShow(SublimeOptions.Picker.TIME_PICKER);
        }
        f.options.setDisplayOptions(optionsMask);
        return f;
    }

    public void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    public void setDateRange(long startDate) {
        options.setDateRange(startDate, Long.MIN_VALUE);
    }

    public void setTimeParams(int minuteInterval, int amPmGap, boolean astDefault) {
        options.setTimeParams(minuteInterval, amPmGap, astDefault);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.alertDialogStyleDark);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        picker = (SublimePicker) getActivity().getLayoutInflater().inflate(R.layout.sublime_picker, container);
        // The options are read here, so setDateRange and setTimeParams have to be called before
        // the view is created.
        picker.initializePicker(options, listenerAdapter);
        return picker;
    }

    /**
     * DateFieldView uses only the date, hour and minute from the set callback, and its cancel
     * handler does nothing.
     */
    public interface DateSelectionListener {
        void onDateTimeRecurrenceSet2(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
        void onCancelled2();
    }
}

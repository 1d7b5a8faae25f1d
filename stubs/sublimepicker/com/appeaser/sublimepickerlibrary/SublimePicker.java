// Stand-in for SublimePicker (com.appeaser, not served): a date and/or time picker view that reports the user's pick or cancel.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Shows the options' active pickers one at a time (a switch button flips between date and time when
 * both are active), with Cancel and OK below.
 */
public class SublimePicker extends FrameLayout {

    private DatePicker datePicker;
    private TimePicker timePicker;

    public SublimePicker(Context context) {
        super(context);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SublimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stub builds the platform DatePicker and TimePicker widgets, unlike the library, which
     * shows its own date and time picker views and can also show a recurrence picker.
     */
    public void initializePicker(SublimeOptions options, final SublimeListenerAdapter listener) {
        removeAllViews();
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        datePicker = null;
        timePicker = null;
        if (options.isDatePickerActive()) {
            datePicker = new DatePicker(context);
            if (options.getMinDate() != Long.MIN_VALUE) {
                datePicker.setMinDate(options.getMinDate());
            }
            if (options.getMaxDate() != Long.MIN_VALUE) {
                datePicker.setMaxDate(options.getMaxDate());
            }
            layout.addView(datePicker);
        }
        if (options.isTimePickerActive()) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(options.is24HourView());
            timePicker.setCurrentHour(options.getHourOfDay());
            timePicker.setCurrentMinute(options.getMinute());
            layout.addView(timePicker);
        }
        if (datePicker != null && timePicker != null) {
            boolean timeFirst = options.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER;
            datePicker.setVisibility(timeFirst ? GONE : VISIBLE);
            timePicker.setVisibility(timeFirst ? VISIBLE : GONE);
        }

        LinearLayout actions = new LinearLayout(context);
        if (datePicker != null && timePicker != null) {
            final ImageButton switcher = new ImageButton(context);
            switcher.setImageResource(timePicker.getVisibility() == VISIBLE
                    ? android.R.drawable.ic_menu_today : android.R.drawable.ic_menu_recent_history);
            switcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean showTime = timePicker.getVisibility() != VISIBLE;
                    timePicker.setVisibility(showTime ? VISIBLE : GONE);
                    datePicker.setVisibility(showTime ? GONE : VISIBLE);
                    switcher.setImageResource(showTime
                            ? android.R.drawable.ic_menu_today : android.R.drawable.ic_menu_recent_history);
                }
            });
            actions.addView(switcher);
        }
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelled();
            }
        });
        actions.addView(cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedDate date = null;
                if (datePicker != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    date = new SelectedDate(calendar);
                }
                int hourOfDay = timePicker != null ? timePicker.getCurrentHour() : -1;
                int minute = timePicker != null ? timePicker.getCurrentMinute() : -1;
                // This stub always reports DOES_NOT_REPEAT with a null rule, unlike the library,
                // which reports the recurrence the user chose when its recurrence picker is
                // active.
                listener.onDateTimeRecurrenceSet(SublimePicker.this, date, hourOfDay, minute,
                        SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
            }
        });
        actions.addView(ok);
        layout.addView(actions);

        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

// Stand-in for MaterialDateRangePicker (com.borax12, not served): a dialog in which the user picks a start and an end time.
package com.borax12.materialdaterangepicker.time;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import java.util.Locale;

/** Two toggles show the start and end times; the picker below edits the one that is on. */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private OnTimeSetListener callback;
    private final int[] start = new int[2];
    private final int[] end = new int[2];
    private boolean is24HourMode;
    private Integer accentColor;
    private boolean themeDark;

    private ToggleButton startButton;
    private ToggleButton endButton;
    private RadialPickerLayout picker;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               int hourOfDayEnd, int minuteEnd, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callback = callback;
        dialog.start[0] = hourOfDay;
        dialog.start[1] = minute;
        dialog.end[0] = hourOfDayEnd;
        dialog.end[1] = minuteEnd;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Dark theme here only paints the layout dark grey behind the platform TimePicker; the
        // library instead restyles its whole clock face and header.
        if (themeDark) {
            layout.setBackgroundColor(Color.DKGRAY);
        }
        LinearLayout toggles = new LinearLayout(getActivity());
        startButton = new ToggleButton(getActivity());
        endButton = new ToggleButton(getActivity());
        toggles.addView(startButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toggles.addView(endButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(toggles);

        picker = new RadialPickerLayout(getActivity(), is24HourMode);
        layout.addView(picker);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(true);
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(false);
            }
        });

        LinearLayout actions = new LinearLayout(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(getActivity());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTimeSet(picker, start[0], start[1], end[0], end[1]);
                }
                dismiss();
            }
        });
        actions.addView(cancel);
        actions.addView(ok);
        layout.addView(actions);
        // The accent colour here reaches only the text of the toggles and buttons; in the library
        // it also colours the header and the clock's selector.
        if (accentColor != null) {
            startButton.setTextColor(accentColor);
            endButton.setTextColor(accentColor);
            ok.setTextColor(accentColor);
            cancel.setTextColor(accentColor);
        }
        edit(true);
        return layout;
    }

    private void edit(boolean editStart) {
        final int[] target = editStart ? start : end;
        startButton.setChecked(editStart);
        endButton.setChecked(!editStart);
        TimePicker timePicker = picker.timePicker;
        timePicker.setOnTimeChangedListener(null);
        timePicker.setCurrentHour(target[0]);
        timePicker.setCurrentMinute(target[1]);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                target[0] = hourOfDay;
                target[1] = minute;
                showTimes();
            }
        });
        showTimes();
    }

    private void showTimes() {
        // Both times are always shown as 24-hour HH:mm, even when is24HourMode is false, whereas
        // the library shows 12-hour times with AM/PM in that mode.
        String startText = String.format(Locale.getDefault(), "%02d:%02d", start[0], start[1]);
        String endText = String.format(Locale.getDefault(), "%02d:%02d", end[0], end[1]);
        startButton.setText(startText);
        startButton.setTextOn(startText);
        startButton.setTextOff(startText);
        endButton.setText(endText);
        endButton.setTextOn(endText);
        endButton.setTextOff(endText);
    }
}

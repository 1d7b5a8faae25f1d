// Stand-in for MaterialDateRangePicker (com.borax12, not served): a dialog in which the user picks a start and an end date.
package com.borax12.materialdaterangepicker.date;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.text.DateFormat;
import java.util.Calendar;

/** Two toggles show the start and end dates; the calendar below edits the one that is on. */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener callback;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private Calendar minDate;
    private Integer accentColor;
    private boolean themeDark;

    private ToggleButton startButton;
    private ToggleButton endButton;
    private DatePicker picker;

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.start.set(year, monthOfYear, dayOfMonth);
        dialog.end.set(yearEnd, monthOfYearEnd, dayOfMonthEnd);
        return dialog;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    public void setMinDate(Calendar calendar) {
        minDate = calendar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Dark theme here only paints the layout dark grey behind the platform widgets, whose own
        // colours stay as they are; the library instead restyles its whole picker.
        if (themeDark) {
            layout.setBackgroundColor(Color.DKGRAY);
        }
        LinearLayout toggles = new LinearLayout(getActivity());
        startButton = new ToggleButton(getActivity());
        endButton = new ToggleButton(getActivity());
        toggles.addView(startButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toggles.addView(endButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(toggles);

        picker = new DatePicker(getActivity());
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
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
                    callback.onDateSet(DatePickerDialog.this,
                            start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                            end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
                }
                dismiss();
            }
        });
        actions.addView(cancel);
        actions.addView(ok);
        layout.addView(actions);
        // The accent colour here reaches only the text of the two toggles and the two buttons; in
        // the library it also colours the header and the selected day.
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
        final Calendar target = editStart ? start : end;
        startButton.setChecked(editStart);
        endButton.setChecked(!editStart);
        picker.init(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        target.set(year, monthOfYear, dayOfMonth);
                        showDates();
                    }
                });
        // the picker keeps the date within its minimum
        target.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        showDates();
    }

    private void showDates() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String startText = format.format(start.getTime());
        String endText = format.format(end.getTime());
        startButton.setText(startText);
        startButton.setTextOn(startText);
        startButton.setTextOff(startText);
        endButton.setText(endText);
        endButton.setTextOn(endText);
        endButton.setTextOff(endText);
    }
}

// Stand-in for MaterialDateRangePicker (com.borax12, not served): the view in which a time of day is picked.
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {

    final TimePicker timePicker;

    RadialPickerLayout(Context context, boolean is24HourMode) {
        super(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourMode);
        addView(timePicker);
    }
}

// Stand-in for MPAndroidChart 2.x (JitPack only, not served): formats the labels of a value axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}

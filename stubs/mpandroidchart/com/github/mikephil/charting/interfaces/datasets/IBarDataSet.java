// Stand-in for MPAndroidChart 2.x (JitPack only, not served): a series of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** The share of each bar's slot left empty, 0..1. */
    float getBarSpace();
}

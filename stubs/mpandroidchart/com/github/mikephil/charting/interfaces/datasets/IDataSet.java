// Stand-in for MPAndroidChart 2.x (JitPack only, not served): a labelled series of entries with its colours and value text.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    /** The colour for the entry at index; colours repeat when there are fewer of them. */
    int getColor(int index);

    void setValueFormatter(ValueFormatter formatter);

    /** The set formatter, or null for the chart's default. */
    ValueFormatter getValueFormatter();

    /** Value text size in dp; 0 draws no values. */
    void setValueTextSize(float size);

    float getValueTextSize();
}

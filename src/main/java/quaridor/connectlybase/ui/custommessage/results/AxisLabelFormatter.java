/*
 * Supplies MPAndroidChart Y-axis labels by passing every value and axis to the static
 * AggregationResultsFragment.formatAxisLabel.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class AxisLabelFormatter implements com.github.mikephil.charting.formatter.YAxisValueFormatter {

    /**
     * The formatter holds no state, so the one shared instance from getInstance can serve any
     * number of axes.
     */
    private static final quaridor.connectlybase.ui.custommessage.results.AxisLabelFormatter instance = new quaridor.connectlybase.ui.custommessage.results.AxisLabelFormatter();

    private AxisLabelFormatter() {
    }

    public static quaridor.connectlybase.ui.custommessage.results.AxisLabelFormatter getInstance() {
        return instance;
    }

    @java.lang.Override
    public java.lang.String getFormattedValue(float value, com.github.mikephil.charting.components.YAxis yAxis) {
        return quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment.formatAxisLabel(value, yAxis);
    }
}

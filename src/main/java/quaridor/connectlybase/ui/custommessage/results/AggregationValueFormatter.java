/*
 * Singleton chart ValueFormatter that delegates each value label to
 * BarChartResultsFragment.formatAxisLabel. The value, entry, data set index and viewport handler
 * are passed through unchanged.
 */
package quaridor.connectlybase.ui.custommessage.results;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;


final class AggregationValueFormatter implements ValueFormatter {
  /**
   * Holds no state, so one shared instance can serve every chart that uses it.
   */
  private static final AggregationValueFormatter INSTANCE = new AggregationValueFormatter();

  private AggregationValueFormatter() {}

  @Override
  public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
    return BarChartResultsFragment.formatAxisLabel(value, entry, i, viewPortHandler);
  }

  public static ValueFormatter getInstance() {
    return INSTANCE;
  }
}

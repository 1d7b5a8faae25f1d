/*
 * Holds response entries and chart entries, with a helper that indexes the charts by their type.
 */
package quaridor.connectlybase.data.api.model.message;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class BinaryResults {

    public static final int RESPONSE_NO = 10;
    public static final int RESPONSE_YES = 20;

    List<Response> responseData;
    List<Chart> chartData;

    public List<Response> getResponses() {
        return responseData;
    }

    /**
     * A later chart overwrites an earlier one with the same type, so two charts of type 1 leave
     * only the second. chartData must be non-null.
     */
    public Map<Integer, Chart> getChartsByType() {
        Map<Integer, Chart> chartMap = new ArrayMap<>();
        for (Chart chart : chartData) {
            chartMap.put(chart.type, chart);
        }
        return chartMap;
    }

    public static class Response {
        public String name;
        public long time;
        public int value;
    }

    public static class Chart {
        public String label;
        public int type;
        public int value;

    }
}

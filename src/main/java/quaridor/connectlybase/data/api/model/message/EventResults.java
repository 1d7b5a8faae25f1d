/*
 * Holds event results as a chart series and a list of per-person responses, with fields filled by
 * the parcel wrappers in this package.
 */
package quaridor.connectlybase.data.api.model.message;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

public class EventResults {
    public static final int RESPONSE_NO = 10;
    public static final int RESPONSE_YES = 20;
    public static final int RESPONSE_MAYBE = 30;

    List<Chart> chartData;
    List<Response> responseData;

    public List<Response> getResponseData() {
        return responseData;
    }

    /**
     * Indexes the charts by type into a fresh ArrayMap; if two charts share a type, the later one
     * in chartData wins.
     */
    public Map<Integer, Chart> getChartMap() {
        Map<Integer, Chart> map = new ArrayMap<>();
        for (Chart chart : chartData) {
            map.put(chart.type, chart);
        }
        return map;
    }

    public static class Chart {
        public String label;
        public int type;
        public int value;
    }

    public static class Response {
        public String name;
        public long time;
        public int value;
    }
}

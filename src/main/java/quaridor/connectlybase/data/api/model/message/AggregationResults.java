/*
 * Holds a list of numeric responses together with their sum, average, minimum and maximum as
 * BigDecimal values. The fields have package access and no setters, and the parcel wrapper in this
 * package assigns them directly.
 */
package quaridor.connectlybase.data.api.model.message;

import java.math.BigDecimal;
import java.util.List;

public class AggregationResults {
    List<ResponseData> responseData;
    BigDecimal sum;
    BigDecimal average;
    BigDecimal minimum;
    BigDecimal maximum;

    public BigDecimal getSum() {
        return sum;
    }

    public BigDecimal getAverage() {
        return average;
    }

    public BigDecimal getMinimum() {
        return minimum;
    }

    public BigDecimal getMaximum() {
        return maximum;
    }

    public List<ResponseData> getResponseData() {
        return responseData;
    }


    /**
     * Orders entries by value alone, so sorting puts the lowest values first. A null value on
     * either side throws NullPointerException.
     */
    public static class ResponseData implements Comparable<ResponseData> {
        public String name;
        public long time;
        public BigDecimal value;

        @Override
        public int compareTo(ResponseData another) {
            return compareValue(another);
        }

        public int compareValue(ResponseData another) {
            return value.compareTo(another.value);
        }
    }


}

/*
 * Holds one aggregation message: its prompt text, label, image URL and aggregation type code, plus
 * a mutable Result that summarises responses and the current user's own Response. The four type
 * codes 0 to 3 drive both sanitizeType, which maps any other code to sum, and
 * getAggregationTypeName, which reads a localized name from the aggregation_type string array at
 * the matching index. Result formats its aggregated number through AppUtils, and Response renders
 * itself as JSON in toString.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;

import android.content.Context;

public class AggregationMessage {
    public static final int AGGREGATION_TYPE_SUM = 0;
    public static final int AGGREGATION_TYPE_AVG = 1;
    public static final int AGGREGATION_TYPE_MIN = 2;
    public static final int AGGREGATION_TYPE_MAX = 3;

    public static final String FIELD_TEXT = "text";

    final String text;
    final int type;
    final String label;
    final String imageUrl;

    /**
     * Not null right after construction, because the constructor installs an empty Result;
     * setResult can still replace it with any value, including null.
     */
    Result result;
    /**
     * Stays null until setCurrentResponse is called.
     */
    Response currentResponse;

    public Result getResult() {
        return result;
    }

    public AggregationMessage(String text, String label, int type,
                              String imageUrl) {

        this.text = text;
        this.type = type;
        this.label = label;
        this.imageUrl = imageUrl;

        result = new Result();
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Response getCurrentResponse() {
        return currentResponse;
    }

    public void setCurrentResponse(Response currentResponse) {
        this.currentResponse = currentResponse;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // Unknown types fall back to sum.
    public static int sanitizeType(int type) {
        // Example: 3 returns 3 and 1 returns 1, while 7 or -1 match no branch and return 0.
        return type == AGGREGATION_TYPE_MAX ? (AGGREGATION_TYPE_MAX)
                : type == AGGREGATION_TYPE_MIN ? (AGGREGATION_TYPE_MIN)
                : type == AGGREGATION_TYPE_AVG ? (AGGREGATION_TYPE_AVG) :
                AGGREGATION_TYPE_SUM;
    }

    /**
     * Uses the type code as an index into the aggregation_type string array, and codes outside 0
     * to 3 take entry 0. If the resource lookup or the indexing throws, for example when the array
     * has fewer than four entries, the stack trace is printed and the starting value is returned
     * instead of the exception.
     */
    public static String getAggregationTypeName(Context context, int aggregationType) {
        String aggregationTypeSum = "";
        try {
            String[] aggregationTypes = context.getResources().getStringArray(
                    R.array.aggregation_type);
            switch (aggregationType) {
                case AggregationMessage.AGGREGATION_TYPE_SUM:
                    aggregationTypeSum = aggregationTypes[0];
                    break;
                case AggregationMessage.AGGREGATION_TYPE_AVG:
                    aggregationTypeSum = aggregationTypes[1];
                    break;
                case AggregationMessage.AGGREGATION_TYPE_MIN:
                    aggregationTypeSum = aggregationTypes[2];
                    break;
                case AggregationMessage.AGGREGATION_TYPE_MAX:
                    aggregationTypeSum = aggregationTypes[3];
                    break;
                default:
                    aggregationTypeSum = aggregationTypes[0];
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aggregationTypeSum;
    }

    /**
     * Summary across all responses: how many there are, the most recent one, an id and the
     * aggregated number.
     */
    public static class Result {
        public Response lastResponse;
        public int responseCount;
        public String id;
        public double aggregatedResult;

        public Response getLastResponse() {
            return lastResponse;
        }

        public int getResponseCount() {
            return responseCount;
        }

        /**
         * A fresh Result has aggregatedResult 0.0, so this formats zero until the field is set.
         */
        public String getFormattedResult() {
            return AppUtils.formatNumber(aggregatedResult);
        }
    }

    /**
     * One user's numeric answer, with its own id and a time stamp held as a long.
     */
    public static class Response {
        public String userId;
        public long time;
        public double value;
        public String id;

        public Response(String responseId, String userId,
                               long time, double value) {
            this.id = responseId;
            this.userId = userId;
            this.time = time;
            this.value = value;
        }

        public String getUserId() {
            return userId;
        }

        public long getTime() {
            return time;
        }

        public double getValue() {
            return value % 1 == 0 ? (long) value : value;
        }

        @Override
        public String toString() {
            // Builds the string through JsonUtils.toJson on this object, not from a fixed format.
            return JsonUtils.toJson(this);
        }
    }
}

/*
 * Models a single-choice question: a text, a list of option strings and an optional image url.
 * currentResponse holds one answer, and Result holds an aggregate count with the latest response.
 * Text and image url are final, while the options, current response and result can be replaced.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.JsonUtils;

import java.util.List;

public class SingleChoiceMessage {

    public static final String FIELD_TEXT = "text";

    public final String text;
    public List<String> list;
    public final String imageUrl;
    public Response currentResponse;
    public Result result;

    public SingleChoiceMessage(String text, List<String> list, String imageUrl) {
        this.text = text;
        this.list = list;
        this.imageUrl = imageUrl;
        // Starting with an empty Result lets getResult return a non-null object until setResult is
        // called with null. That empty Result has a null id, a count of 0 and no last response.
        this.result = new Result();
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getText() {
        return text;
    }

    public List<String> getList() {
        return list;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Response getCurrentResponse() {
        return currentResponse;
    }

    public void setCurrentResponse(Response currentResponse) {
        this.currentResponse = currentResponse;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        public String id;
        public int responseCount;
        public Response lastResponse;

        public Response getLastResponse() {
            return lastResponse;
        }

        public int getResponseCount() {
            return responseCount;
        }
    }

    /**
     * One answer: who answered, when, and which option position was chosen. Every field is public
     * and can be changed after construction.
     */
    public static class Response {
        public String id;
        public String userId;
        public long time;
        public int selectedPosition;


        public Response(String id, String userId, long time, int selectedPosition) {
            this.id = id;
            this.userId = userId;
            this.time = time;
            this.selectedPosition = selectedPosition;
        }

        public String getUserId() {
            return userId;
        }

        public long getTime() {
            return time;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Serialises the response to JSON through JsonUtils rather than the default object
         * description.
         */
        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}

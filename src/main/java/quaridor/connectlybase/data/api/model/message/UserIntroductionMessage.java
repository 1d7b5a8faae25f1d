/*
 * Holds a user introduction message: the introduced user's id, a Result summarising responses and
 * a single Response. The Result keeps a response count and only the latest Response. A Response
 * carries who answered, when, and two flags, greeted and communicated. toString on both nested
 * classes returns JSON produced by JsonUtils.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.JsonUtils;

public class UserIntroductionMessage {

    Result result;
    Response response;
    String userId;

    public String getUserId() {
        return userId;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Result {

        public String id;
        /**
         * The count is held apart from lastResponse, since only the most recent Response object is
         * kept.
         */
        public int responseCount;
        public Response lastResponse;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }

        public int getResponseCount() {
            return responseCount;
        }

        public Response getLastResponse() {
            return lastResponse;
        }
    }

    public static class Response {
        public String id;
        public String userId;
        public long time;
        /**
         * greeted and communicated are independent flags, each set by its own setter.
         */
        public boolean greeted;
        public boolean communicated;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setGreeted(boolean greeted) {
            this.greeted = greeted;
        }

        public void setCommunicated(boolean communicated) {
            this.communicated = communicated;
        }
    }
}

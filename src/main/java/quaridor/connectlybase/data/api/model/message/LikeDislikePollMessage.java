/*
 * Models a two-option poll message: question text, labels for the positive and negative choices,
 * an optional image, a running Result and the current user's Response. The constructor seeds an
 * empty Result, so counts read as zero until a real Result is set. Result tallies yes and no
 * answers and keeps the latest Response, and a Response records one user's choice as NO or YES and
 * prints itself as JSON through JsonUtils.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.JsonUtils;

public class LikeDislikePollMessage {


    public static final String FIELD_TEXT = "text";
    final String text;
    final String positiveText;
    final String negativeText;
    final String imageUrl;
    /**
     * result and currentResponse are the only mutable state; the poll content fields are final and
     * fixed at construction.
     */
    Result result;
    Response currentResponse;


    public LikeDislikePollMessage(String text, String positiveText, String negativeText, String imageUrl) {
        this.text = text;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.imageUrl = imageUrl;
        this.result = new Result();
    }

    public String getText() {
        return text;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Result getResult() {
        return result;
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

    public static class Result {
        public String id;
        public int yesCount;
        public int noCount;
        public Response lastResponse;

        /**
         * Yes plus no; for example 5 likes and 3 dislikes give 8.
         */
        public int getTotalCount() {
            return yesCount + noCount;
        }


        public String getId() {
            return id;
        }

        public Response getLastResponse() {
            return lastResponse;
        }

        public int getYesCount() {
            return yesCount;
        }

        public int getNoCount() {
            return noCount;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class Response {
        /**
         * Unlike EventMessage.Response there is no MAYBE code; only 0 and 1 are defined here.
         */
        public static final int NO = 0;
        public static final int YES = 1;

        public String id;
        public String userId;
        public long time;
        /**
         * Holds NO or YES; setResponse stores whatever int it is given without checking it.
         */
        public int response;

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getResponse() {
            return response;
        }

        public void setResponse(int response) {
            this.response = response;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}

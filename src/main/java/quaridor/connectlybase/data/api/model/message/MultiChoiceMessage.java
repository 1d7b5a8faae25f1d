/*
 * Models a multiple-choice message: a question, a list of option strings, an optional image, an
 * aggregate Result and the current user's Response. A Response stores the picked options as an
 * array of positions, and Result keeps a responder count with the latest Response. Only the nested
 * Result and Response implement Serializable, so they can go through Java serialization on their
 * own while the outer message cannot.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class MultiChoiceMessage {
    public static final String FIELD_TEXT = "text";
    final String text;
    final String imageUrl;
    Result result;
    Response currentResponse;
    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getList.
     */
    List<String> list;

    public MultiChoiceMessage(String text, List<String> list, String imageUrl) {
        this.text = text;
        this.list = list;
        this.imageUrl = imageUrl;
        this.result = new Result();
    }

    public Result getResult() {
        return result;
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

    /**
     * Unlike Response, Result does not override toString.
     */
    public static class Result implements Serializable {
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

    public static class Response implements Serializable {
        public String id;
        public String userId;
        public long time;
        /**
         * A boxed Integer array kept exactly as passed to the constructor, so individual entries
         * may be null.
         */
        public Integer[] selectedPositions;

        public Response(String id, String userId, long time, Integer[] integers) {
            this.id = id;
            this.userId = userId;
            this.time = time;
            this.selectedPositions = integers;
        }

        public String getUserId() {
            return userId;
        }

        public long getTime() {
            return time;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}

/*
 * Holds an announcement's text and image URL plus a Result that counts views and keeps the latest
 * response, which update fills in.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.JsonUtils;

public class AnnouncementMessage {

    public static final String FIELD_TEXT = "text";

    String text;
    String imageUrl;

    Result result;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Applies the current user's own response: it becomes the result's last response.
     */
    public void update(Response response) {
        // The Result is created lazily on the first update and takes that response's id. Later
        // updates keep the original id and only replace lastResponse, and a null response on the
        // first call throws NullPointerException.
        if (result == null) {
            result = new Result();
            result.id = response.id;
        }
        result.lastResponse = response;
    }

    public static class Result {
        public int seenCount;
        public Response lastResponse;
        public String id;

        public int getSeenCount() {
            return seenCount;
        }

    }

    public static class Response {
        public String userId;
        public long time;
        public String id;

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}

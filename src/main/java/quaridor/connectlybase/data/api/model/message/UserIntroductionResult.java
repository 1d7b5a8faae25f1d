/*
 * Wraps a list of response entries, each holding a user id, a name, a time and a profile image,
 * with getters for all but the image.
 */
package quaridor.connectlybase.data.api.model.message;

import java.util.List;

public class UserIntroductionResult {

    List<Response> responseData;

    public List<Response> getResponseData() {
        return responseData;
    }

    public static class Response {

        String userId;
        String name;
        long time;
        String profileImage;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }
    }
}

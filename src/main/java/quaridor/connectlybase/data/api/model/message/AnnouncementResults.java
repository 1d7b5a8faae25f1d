/*
 * Holds a list of announcement responses, each with a name, a time and an integer status.
 */
package quaridor.connectlybase.data.api.model.message;

import java.util.List;

public class AnnouncementResults {
    List<Response> responseData;

    public List<Response> getResponseData() {
        return responseData;
    }

    public static class Response {
        public String name;
        public long time;
        public int status;
    }
}

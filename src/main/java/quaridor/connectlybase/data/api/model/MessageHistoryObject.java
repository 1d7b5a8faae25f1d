/*
 * A Message subtype that carries a history Result and Response and converts them into the Result
 * and Response types of the specific message kinds. Each to...Result method copies the id and the
 * counters that kind uses, then converts lastResponse with the matching to...Response method.
 * These conversions call methods on lastResponse, so it must be non-null or a NullPointerException
 * is thrown. The package-private fields and no-argument constructor let the Parcelable wrapper in
 * this package create and fill instances directly.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.api.model.message.TaskMessage;

import java.util.Set;

public class MessageHistoryObject extends Message {

    /**
     * Package-private so the parcel reader can assign it; outside the package, getResponse is the
     * only access.
     */
    Response response;
    Result result;

    public Result getResult() {
        return result;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Package-private, so instances come from code in this package such as the parcel reader, not
     * from callers elsewhere.
     */
    MessageHistoryObject() {
    }

    /**
     * Union of the counters used by all message kinds; each conversion copies only the subset its
     * target type defines.
     */
    public static class Result {
        public String id;
        public int responseCount;
        public int seenCount;
        public int likeCount;
        public double aggregatedResult;
        public boolean isLiked;
        public Response lastResponse;
        /**
         * These fields are package-private, unlike the public ones above, and are reached only by
         * the parcel wrapper and the conversions below.
         */
        int yesCount;
        int noCount;
        int maybeCount;
        Set<String> doneTasks;

        /**
         * Carries over only id, seenCount and the converted lastResponse.
         */
        public AnnouncementMessage.Result toAnnouncementResult() {
            AnnouncementMessage.Result result = new AnnouncementMessage.Result();
            result.id = id;
            result.seenCount = seenCount;
            result.lastResponse = lastResponse.toAnnouncementResponse();
            return result;
        }

        /**
         * Copies responseCount and aggregatedResult, and its lastResponse keeps the response's
         * numeric value.
         */
        public AggregationMessage.Result toAggregationResult() {
            AggregationMessage.Result result = new AggregationMessage.Result();
            result.id = id;
            result.responseCount = responseCount;
            result.aggregatedResult = aggregatedResult;
            result.lastResponse = lastResponse.toAggregationResponse();
            return result;
        }

        public TaskMessage.Result toTaskResult() {
            TaskMessage.Result result = new TaskMessage.Result();
            result.id = id;
            // Assigns the same Set reference, so a change made through either Result is seen by
            // the other.
            result.doneTasks = doneTasks;
            result.lastResponse = lastResponse.toTaskResponse();
            return result;
        }

        /**
         * Copies only the yes and no counts, while toEventResult also copies maybeCount.
         */
        public LikeDislikePollMessage.Result toLikeDislikePollResult() {
            LikeDislikePollMessage.Result result = new LikeDislikePollMessage.Result();
            result.id = id;
            result.yesCount = yesCount;
            result.noCount = noCount;
            result.lastResponse = lastResponse.toLikeDislikePollResponse();
            return result;
        }

        public SingleChoiceMessage.Result toSingleChoiceResult() {
            SingleChoiceMessage.Result result = new SingleChoiceMessage.Result();
            result.id = id;
            result.responseCount = responseCount;
            result.lastResponse = lastResponse.toSingleChoiceResponse();
            return result;
        }

        public MultiChoiceMessage.Result toMultiChoiceResult() {
            MultiChoiceMessage.Result result = new MultiChoiceMessage.Result();
            result.id = id;
            result.responseCount = responseCount;
            result.lastResponse = lastResponse.toMultiChoiceResponse();
            return result;
        }

        public EventMessage.Result toEventResult() {
            EventMessage.Result result = new EventMessage.Result();
            result.id = id;
            result.yesCount = yesCount;
            result.noCount = noCount;
            result.maybeCount = maybeCount;
            result.lastResponse = lastResponse.toEventResponse();
            return result;
        }
    }

    /**
     * Union of the response fields of all message kinds; each to...Response method picks the
     * fields its target needs.
     */
    public static class Response {
        public int response;
        public double value;
        public int selectedPosition;
        /**
         * Can be null or hold null elements; the parcel encoding keeps both cases.
         */
        public Integer[] selectedPositions;
        public String id;
        public String userId;
        public long time;
        String taskId;
        String categoryId;
        String taskName;
        boolean isCompleted;

        public AnnouncementMessage.Response toAnnouncementResponse() {
            AnnouncementMessage.Response response = new AnnouncementMessage.Response();
            response.id = this.id;
            response.userId = this.userId;
            response.time = this.time;
            return response;
        }

        public AggregationMessage.Response toAggregationResponse() {
            // Passes id, userId, time and the numeric value positionally to the target
            // constructor.
            AggregationMessage.Response response = new AggregationMessage.Response(this.id, this.userId, this.time, this.value);
            return response;
        }

        public TaskMessage.Response toTaskResponse() {
            TaskMessage.Response response = new TaskMessage.Response(this.id, this.userId);
            response.time = this.time;
            // The task fields are package-private here and are handed over together through
            // setTaskDetails, not assigned one by one.
            response.setTaskDetails(taskId, taskName, categoryId, isCompleted);
            return response;
        }

        /**
         * Copies the same four fields as toEventResponse, but into a
         * LikeDislikePollMessage.Response.
         */
        public LikeDislikePollMessage.Response toLikeDislikePollResponse() {
            LikeDislikePollMessage.Response response = new LikeDislikePollMessage.Response();
            response.id = this.id;
            response.userId = this.userId;
            response.time = this.time;
            response.response = this.response;
            return response;
        }

        public SingleChoiceMessage.Response toSingleChoiceResponse() {
            SingleChoiceMessage.Response response = new SingleChoiceMessage.Response(this.id, this.userId, this.time, this.selectedPosition);
            return response;
        }

        public MultiChoiceMessage.Response toMultiChoiceResponse() {
            // Hands over the selectedPositions array reference as it is.
            MultiChoiceMessage.Response response = new MultiChoiceMessage.Response(this.id, this.userId, this.time, this.selectedPositions);
            return response;
        }

        public EventMessage.Response toEventResponse() {
            EventMessage.Response response = new EventMessage.Response();
            response.id = this.id;
            response.userId = this.userId;
            response.time = this.time;
            response.response = this.response;
            return response;
        }
    }
}

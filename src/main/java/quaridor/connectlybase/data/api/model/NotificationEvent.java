/*
 * A timestamped event with an id, a name and a raw Gson JsonElement payload, ordered by time so
 * collections of events can be sorted chronologically.
 */
package quaridor.connectlybase.data.api.model;

import com.google.gson.JsonElement;

public class NotificationEvent implements Comparable {
    long time;
    String eventId;
    String event;
    JsonElement message;

    public String getEventId() {
        return eventId;
    }

    public JsonElement getMessage() {
        return message;
    }

    public String getEvent() {
        return event;
    }

    public long getTime() {
        return time;
    }

    public int compareByTime(NotificationEvent event) {
        long diff = time - event.getTime();

        // Returns the sign of the difference instead of casting it to int, which could truncate;
        // for example, times 5 and 3 give diff 2 and a result of 1.
        return (diff == 0) ? (0) : ((diff > 0) ? 1 : -1);
    }

    @Override
    public int compareTo(Object another) {
        // Raw Comparable, so comparing against anything other than a NotificationEvent throws
        // ClassCastException.
        return compareByTime((NotificationEvent) another);
    }
}

/*
 * Holds a start and end timestamp and lists the start of each day in that span, with both ends
 * included.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SendLogEvent {
    long startTime;
    long endTime;

    /**
     * Start and end on the same day give one entry. If the end's day comes before the start's, the
     * list is empty.
     */
    public List<Long> getDayStarts() {
        List<Long> days = new ArrayList<Long>();
        long dayStart = DateTimeUtils.startOfDay(startTime);
        long endDay = DateTimeUtils.startOfDay(endTime);
        while (dayStart <= endDay) {
            days.add(dayStart);
            // one day in milliseconds
            dayStart = dayStart + 86400000L;
        }
        return days;
    }
}

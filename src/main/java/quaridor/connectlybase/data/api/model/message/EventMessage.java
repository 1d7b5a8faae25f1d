/*
 * Models an event invitation with a venue, an optional map location, a date range, a time range,
 * an image and yes/no/maybe reply tallies. The constructor flattens the LatLng into two doubles
 * and seeds an empty Result. The display helpers turn the stored numbers into text: getDateText
 * for the days, getTimeText for the clock times, and hasLocation for whether coordinates exist.
 * Result counts each kind of answer and keeps the latest Response, and a Response stores one
 * user's choice as one of its NO, YES or MAYBE codes.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.JsonUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

public class EventMessage {

    public static final String FIELD_TEXT = "text";
    final String text;
    final String venue;
    final double lat;
    final double lng;
    /**
     * startDate and endDate are epoch milliseconds read by Calendar.setTimeInMillis; -1 in either
     * makes getDateText return null.
     */
    final long startDate;
    final long endDate;
    /**
     * The hours are applied as Calendar.HOUR_OF_DAY and the minutes as Calendar.MINUTE; -1 in any
     * of the four time fields makes getTimeText return null.
     */
    final int startHour;
    final int startMinute;
    final int endHour;
    final int endMinute;
    final String imageUrl;
    Result result;
    Response currentResponse;


    public EventMessage(String text, String venue, LatLng location, long startDate,
                        long endDate, int startHour, int startMinute, int endHour,
                        int endMinute, String imageUrl) {
        this.text = text;
        this.venue = venue;
        // A null location is stored as -1 in both coordinates, which hasLocation then reads as
        // missing.
        this.lat = location == null ? -1 : location.latitude;
        this.lng = location == null ? -1 : location.longitude;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.imageUrl = imageUrl;
        // A new message starts with an empty Result, so it reports zero counts rather than a null
        // result until setResult replaces it.
        this.result = new Result();
    }

    public String getText() {
        return text;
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

    public String getVenue() {
        return venue;
    }


    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Formats day/month/year in the default time zone; Calendar.MONTH counts from 0, hence the +1,
     * so the first month prints as 1. When startDate equals endDate only one date is shown,
     * otherwise the end date follows after "  to  ". The equality compares milliseconds, so two
     * different instants on the same day still produce a range.
     */
    public String getDateText() {
        String dateText = null;
        if (startDate != -1 && endDate != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startDate);
            dateText = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
            if (startDate != endDate) {
                calendar.setTimeInMillis(endDate);
                dateText += "  to  " + calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
            }
        }
        return dateText;
    }

    /**
     * Sets only the hour and minute on a calendar for the current moment, so the date and seconds
     * come from now, then formats it with DateTimeUtils.formatTime. Example: 9:30 to 11:00 gives
     * two formatted times joined by "  to  ", while 9:30 to 9:30 gives just one.
     */
    public String getTimeText() {
        String timeText = null;
        if (startHour != -1 && startMinute != -1 && endHour != -1 && endMinute != -1) {
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.set(Calendar.HOUR_OF_DAY, startHour);
            calendarStart.set(Calendar.MINUTE, startMinute);
            timeText = DateTimeUtils.formatTime(calendarStart.getTimeInMillis());
            if (startHour != endHour || startMinute != endMinute) {
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.set(Calendar.HOUR_OF_DAY, endHour);
                calendarEnd.set(Calendar.MINUTE, endMinute);
                timeText += "  to  " + DateTimeUtils.formatTime(calendarEnd.getTimeInMillis());
            }
        }
        return timeText;
    }

    // -1 marks a missing location
    public boolean hasLocation() {
        return lat != -1 && lng != -1;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static class Result {
        public String id;
        public int yesCount;
        public int noCount;
        public int maybeCount;
        public Response lastResponse;

        /**
         * Sum of the three tallies; for example 4 yes, 2 no and 1 maybe gives 7.
         */
        public int getTotalCount() {
            return yesCount + noCount + maybeCount;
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

        public int getMaybeCount() {
            return maybeCount;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class Response {
        /**
         * These 0/1/2 codes differ from EventResults' 10/20/30 constants, so a value from one is
         * not valid in the other.
         */
        public static final int NO = 0;
        public static final int YES = 1;
        public static final int MAYBE = 2;

        public String id;
        public String userId;
        public long time;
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

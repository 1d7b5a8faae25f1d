/*
 * Formats epoch-millisecond timestamps with fixed US-locale patterns and sorts them relative to
 * the device's current day. The day checks build a Calendar in the default time zone and zero its
 * time fields to reach local midnight. They shift by a day with Calendar.add, which rolls over
 * month and year ends. formatSmart and the relative formatters pick their output from these
 * checks.
 */
package quaridor.connectlybase.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Locale.US keeps month names and the AM/PM marker in English whatever the device language;
     * the default time zone still applies.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
    private static final SimpleDateFormat dashedDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("hh:mm a, dd MMM, yyyy", Locale.US);

    /**
     * Throwing here makes even a reflective instantiation fail.
     */
    private DateTimeUtils() {
        throw new AssertionError("No Instances");
    }

    public static String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }

    public static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    public static String formatDashedDate(long time) {
        return dashedDateFormat.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    /**
     * Any instant from local midnight today onward, future times included, shows only the clock
     * time; earlier instants also get the date.
     */
    public static String formatSmart(long time) {
        Date date = new Date(time);
        if (isBeforeToday(date)) {
            return formatDateTime(time);
        } else {
            return formatTime(time);
        }
    }

    /**
     * Yesterday is checked first. Otherwise DateUtils.formatSameDayTime shows the time for an
     * instant on the current day and the medium-style date for any other day, tomorrow included.
     */
    public static String formatRelativeDay(long time) {
        if (isYesterday(time)) {
            return "Yesterday";
        } else {
            return DateUtils.formatSameDayTime(time, TimeUtils.now(),
                    java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.SHORT).toString();
        }
    }

    /**
     * The checks run in the order tomorrow, today, yesterday; any other day falls back to the "dd
     * MMM, yyyy" pattern.
     */
    public static String formatRelativeDate(long time) {
        Date date = new Date(time);
        if (isTomorrow(time)) {
            return "tomorrow";
        } else if (DateUtils.isToday(time)) {
            return "today";
        } else if (isYesterday(time)) {
            return "yesterday";
        } else {
            return formatDate(time);
        }
    }
    public static String formatRelativeDateWithTime(long time) {
        String formattedDate = formatRelativeDate(time);
        // Upper-cases only the first character, so "today" becomes "Today" and the result reads
        // like "09:30 AM, Today"; a formatted date starts with a digit and is left as it is.
        formattedDate = formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1);
        String formattedTime = formatTime(time);
        return formattedTime + ", " + formattedDate;
    }

    /**
     * Uses fixed 365-day years and 30-day months and truncates: 45 days gives 45/30 = 1, so "1
     * month", and 400 days gives "1 year".
     */
    public static String formatElapsed(long difference) {
        String tex;
        if (difference >= DateUtils.DAY_IN_MILLIS * 365) {
            int years = (int) (difference / (DateUtils.DAY_IN_MILLIS * 365));
            tex = years + (years > 1 ? " years" : " year");
        } else if (difference >= DateUtils.DAY_IN_MILLIS * 30) {
            int months = (int) (difference / (DateUtils.DAY_IN_MILLIS * 30));
            tex = months + (months > 1 ? " months" : " month");
        } else if (difference >= DateUtils.DAY_IN_MILLIS) {
            int days = (int) (difference / (DateUtils.DAY_IN_MILLIS));
            // Only a whole-day count of exactly 7 becomes "1 week"; 6 days stays "6 days", and 8
            // to 29 days are also shown in days.
            if (days == 7) {
                tex = 1 + " week";
            } else {
                tex = days + (days > 1 ? " days" : " day");
            }
        } else if (difference >= DateUtils.HOUR_IN_MILLIS) {
            int hours = (int) (difference / (DateUtils.HOUR_IN_MILLIS));
            tex = hours + (hours > 1 ? " hours" : " hour");
        } else if (difference >= DateUtils.MINUTE_IN_MILLIS) {
            int minutes = (int) (difference / (DateUtils.MINUTE_IN_MILLIS));
            tex = minutes + (minutes > 1 ? " minutes" : " minute");
        } else {
            // Below one minute the text uses whole seconds, so 45000 ms gives "45 seconds".
            int seconds = (int) (difference / 1000);
            tex = seconds + (seconds > 1 ? " seconds" : " second");
        }
        return tex;
    }

    /**
     * The test is strict, so an instant at exactly local midnight counts as today.
     */
    public static boolean isBeforeToday(Date date) {
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        return date.before(todayCal.getTime());
    }

    /**
     * After stepping today back one day, it compares the day, month and year fields; stepping back
     * from the first of a month lands on the last day of the previous month.
     */
    public static boolean isYesterday(long time) {
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        todayCal.add(Calendar.DAY_OF_MONTH, -1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time);
        if (cal2.get(Calendar.DAY_OF_MONTH) == todayCal.get(Calendar.DAY_OF_MONTH)
                && cal2.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)
                && cal2.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same field comparison as isYesterday, one day ahead.
     */
    public static boolean isTomorrow(long time) {
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);

        todayCal.add(Calendar.DAY_OF_MONTH, 1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time);
        if (cal2.get(Calendar.DAY_OF_MONTH) == todayCal.get(Calendar.DAY_OF_MONTH)
                && cal2.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)
                && cal2.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call returns a new mutable Calendar set to local midnight at the start of the next day,
     * so callers may change it.
     */
    public static Calendar getTomorrowStart() {
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);

        todayCal.add(Calendar.DAY_OF_MONTH, 1);
        return todayCal;
    }

    public static Calendar getYesterdayStart() {
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        todayCal.add(Calendar.DAY_OF_MONTH, -1);
        return todayCal;
    }

    /**
     * Truncates the given instant to midnight of its own day in the default time zone, which is
     * the first millisecond of that day.
     */
    public static long startOfDay(long date) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(date);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }


}

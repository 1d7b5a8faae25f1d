package quaridor.customformfield;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers shared by the field views: ids for new values, input text, toasts, date text in the
 * device's time zone and coloured HTML text.
 */
public class CustomFieldView {

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
    private static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("hh:mm a, dd MMM, yyyy", Locale.US);

    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getTextValue(EditText input) {
        return input.getText().toString().trim();
    }

    public static String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return dateTimeFormat.format(new Date(time));
    }

    /**
     * The time of day alone, e.g. "09:30 PM".
     */
    public static String formatTimestamp(long time) {
        return timeFormat.format(new Date(time));
    }

    /**
     * Local midnight at the start of today.
     */
    public static long getToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Wraps the text in an HTML font tag of the colour resource, for Html.fromHtml.
     */
    public static String colorText(Context context, String text, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes) & 0xFFFFFF;
        return String.format("<font color='#%06X'>%s</font>", color, text);
    }

    public static String applyColor(Context context, String text, int colorRes) {
        return colorText(context, text, colorRes);
    }
}

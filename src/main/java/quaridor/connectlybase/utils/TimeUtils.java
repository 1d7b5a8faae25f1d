/*
 * Wraps the system clock and returns epoch milliseconds.
 */
package quaridor.connectlybase.utils;

public class TimeUtils {

    private TimeUtils() {
        throw new AssertionError("No Instances");
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}

// Stand-in for Crashlytics (Fabric repository only, not served): crash reporting is not rebuilt; messages go to the device log and nothing leaves the app.
package com.crashlytics.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new LinkedHashMap<>();

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal " + currentKeys(), throwable);
    }

    public static void setUserName(String name) {
        setString("userName", name);
    }

    public static void setUserEmail(String email) {
        setString("userEmail", email);
    }

    public static void setUserIdentifier(String identifier) {
        setString("userIdentifier", identifier);
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    private static String currentKeys() {
        synchronized (keys) {
            return keys.toString();
        }
    }
}

/*
 * Keeps a static registry of analytics trackers and forwards every screen view and event to each
 * one. Only init registers a tracker (Firebase Analytics), after opening the shared preferences,
 * so the track methods do nothing until init has run. updateUser stores the user's mobile and
 * token in those preferences, and each tracker call adds the stored mobile to its parameters
 * before logging. All callers share this state through the one private instance and the static
 * map.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.data.api.model.User;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.quaridor.eventio.EventIO;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {

    /**
     * Keyed by tracker name, so adding a second tracker under the same name replaces the first.
     */
    private static final Map<String, Tracker> trackers = new HashMap<>();
    private static final EventTracker instance = new EventTracker();

    /**
     * Null until init runs; the save methods check for null and skip writing.
     */
    private SharedPreferences preferences;

    private void init2(Context context) {
        preferences = context.getSharedPreferences("pref_event_tracker", Context.MODE_PRIVATE);
    }

    /**
     * init2 must run before the tracker is added, because the tracker's callbacks read the
     * preferences through addUserParams.
     */
    public static void init(Context context) {
        instance.init2(context);

        final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        instance.addTracker("firebase-analytics", new Tracker() {
            @Override
            public void onScreen(String screen, HashMap<String, String> params) {
                // Firebase receives each screen as a "view_item" event. The params are copied
                // after item_category and item_name, so a param with either key overwrites it.
                params = instance.addUserParams(params);
                Bundle data = new Bundle();
                data.putString("item_category", "screen");
                data.putString("item_name", screen);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        data.putString(entry.getKey(), entry.getValue());
                    }
                }
                analytics.logEvent("view_item", data);
            }

            @Override
            public void onEvent(String event, HashMap<String, String> params) {
                params = instance.addUserParams(params);
                Bundle data = new Bundle();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        data.putString(entry.getKey(), entry.getValue());
                    }
                }
                analytics.logEvent(event, data);
            }
        });
    }

    /**
     * A null user clears the mobile and stores the "EMPTY" marker as the token, which saveToken's
     * check treats the same as no token.
     */
    public static void updateUser(User user) {
        if (user != null) {
            saveToken(user.getToken());
            saveMobile(user.getMobile());
        } else {
            saveMobile(null);
            saveToken("EMPTY");
        }
    }

    private static void saveMobile(String mobile) {
        if (instance.preferences != null)
            instance.preferences.edit().putString("user_mobile", mobile).apply();
    }

    private String getMobile() {
        return preferences.getString("user_mobile", null);
    }

    private static void saveToken(String token) {
        if (trackers.containsKey("event-io") && token != null && !token.equals("EMPTY")) {
            EventIO.getInstance().setMinHitLimit(15);
        }
        if (instance.preferences != null) {
            instance.preferences.edit().putString("user_token", token).apply();
            // Marks the token as registered whenever preferences exist, whatever token value was
            // stored.
            saveTokenRegistered(true);
        }
    }

    private String getToken() {
        return preferences.getString("user_token", null);
    }

    private static void saveTokenRegistered(boolean registered) {
        if (instance.preferences != null)
            instance.preferences.edit().putBoolean("is_user_token_registered", registered).apply();
    }

    /**
     * Adds only the mobile; the token only decides whether a null map is replaced by a new one. A
     * non-null map is changed in place, so with several trackers each one sees what earlier
     * trackers added. For example, trackScreen passes null, and with a stored mobile the tracker
     * receives a map holding only that mobile.
     */
    private HashMap<String, String> addUserParams(HashMap<String, String> params) {
        String mobile = getMobile();
        String token = getToken();

        if (mobile != null || token != null) {
            if (params == null) {
                params = new HashMap<>();
            }

            if (mobile != null)
                params.put("mobile", mobile);

        }

        return params;
    }

    private void addTracker(String name, Tracker tracker) {
        trackers.put(name, tracker);
    }

    /**
     * Passes null params; each tracker can still add the stored mobile.
     */
    public static void trackScreen(String name) {
        for (Tracker tracker : trackers.values()) {
            tracker.onScreen(name, null);
        }
    }

    public static void trackScreenWithId(String name, final String id) {
        trackScreenWithParams(name, new HashMap<String, String>() {
            {
                put("id", id);
            }
        });
    }

    public static void trackScreenWithParams(String name, HashMap<String, String> params) {
        for (Tracker tracker : trackers.values()) {
            tracker.onScreen(name, params);
        }
    }

    public static void trackEvent(String event, HashMap<String, String> params) {
        for (Tracker tracker : trackers.values()) {
            tracker.onEvent(event, params);
        }
    }

    private interface Tracker {
        void onScreen(String screen, HashMap<String, String> params);

        void onEvent(String event, HashMap<String, String> params);

    }

}

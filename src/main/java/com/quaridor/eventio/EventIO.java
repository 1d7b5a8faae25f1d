/*
 * Static singleton facade. init must run first: it stores the application context and an
 * EventConfig over the event_io preferences. Until then getInstance throws IllegalStateException.
 * Setters delegate to the config and return the instance for chaining.
 */
package com.quaridor.eventio;

import android.content.Context;

public final class EventIO {
    private static final EventIO INSTANCE = new EventIO();

    private Context context;
    private EventConfig config;

    private EventIO() {
    }

    /**
     * Keeps the application context; the settings live in its "event_io" preferences.
     */
    public static void init(Context context) {
        // Storing the application context avoids keeping the caller's Activity. Calling init again
        // replaces both the context and the config.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.config = new EventConfig(INSTANCE.context.getSharedPreferences("event_io", Context.MODE_PRIVATE));
    }

    public static EventIO getInstance() {
        EventIO eventIO = INSTANCE;
        eventIO.checkInitialized();
        return eventIO;
    }


    private void checkInitialized() {
        if (context == null) {
            throw new IllegalStateException("EventIO : EventIO is not initialized. " +
                    "Please call init to initialize instance of this class");
        }
    }

    public EventIO setMinHitLimit(int minHitLimit) {
        config.setMinHitLimit(minHitLimit);
        return this;
    }
}

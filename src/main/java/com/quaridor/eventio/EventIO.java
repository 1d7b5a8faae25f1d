package com.quaridor.eventio;

import android.content.Context;

public final class EventIO {
    private static final EventIO INSTANCE = new EventIO();

    private Context context;
    private EventConfig config;

    private EventIO() {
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

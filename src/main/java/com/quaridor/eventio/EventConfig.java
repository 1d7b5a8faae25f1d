/*
 * Writes event settings into the preferences it wraps. Setters commit synchronously and return
 * this for chaining.
 */
package com.quaridor.eventio;

import android.content.SharedPreferences;

class EventConfig {
    private SharedPreferences prefs;

    EventConfig(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public EventConfig setMinHitLimit(int minHitLimit) {
        prefs.edit().putInt("min_hit_limit", minHitLimit).commit();
        return this;
    }
}

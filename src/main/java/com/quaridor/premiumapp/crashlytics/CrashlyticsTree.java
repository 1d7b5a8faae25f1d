/*
 * Timber tree that sends only warnings and errors to Crashlytics. Messages without a throwable go
 * to the Crashlytics log. A throwable is wrapped in a new exception whose message holds the
 * priority, tag and text.
 */
package com.quaridor.premiumapp.crashlytics;

import android.util.Log;

import timber.log.Timber;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (t == null) {
            Crashlytics.log(priority, tag, message);
        } else {
            Crashlytics.logException(new Exception(String.format("Priority: %d, Tag: %s, Message: %s", priority, tag, message), t));
        }
    }

    @Override
    protected boolean isLoggable(int priority) {
        return priority >= Log.WARN;
    }
}

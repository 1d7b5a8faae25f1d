/*
 * Copies a user's name, email and id into the Crashlytics user fields, and stores the mobile
 * number as a custom "Mobile" key.
 */
package com.quaridor.premiumapp.crashlytics;

import quaridor.connectlybase.data.api.model.User;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsUser {

    /**
     * The user must be non-null, since every getter is called on it directly.
     */
    public static void setUser(User user) {
        Crashlytics.setUserName(user.getFullName());
        Crashlytics.setUserEmail(user.getEmail());
        Crashlytics.setUserIdentifier(user.getId());

        Crashlytics.setString("Mobile", user.getMobile());
    }
}

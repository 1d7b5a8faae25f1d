/*
 * Action1 bound to a MainActivity that casts each emitted value to Throwable and reports it
 * through the activity's showLoadError method.
 */
package com.quaridor.premiumapp.home;

import rx.functions.Action1;

final class MainErrorCallback implements Action1 {
    private final MainActivity activity;

    private MainErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new MainErrorCallback(activity);
    }

    @Override
    public void call(Object error) {
        this.activity.showLoadError((Throwable) error);
    }
}

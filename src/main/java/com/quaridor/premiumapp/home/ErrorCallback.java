/*
 * Action1 that casts each received value to Throwable and hands it to showReferralError on the
 * MainActivity given to create.
 */
package com.quaridor.premiumapp.home;

import rx.functions.Action1;

final class ErrorCallback implements Action1 {
    private final MainActivity activity;

    private ErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new ErrorCallback(activity);
    }

    @Override
    public void call(Object error) {
        this.activity.showReferralError((Throwable) error);
    }
}

/*
 * Stateless Action1 shared through a single static instance that casts each value to Throwable and
 * passes it to the static MainActivity.ignoreError.
 */
package com.quaridor.premiumapp.home;

import rx.functions.Action1;

final class ErrorLogCallback implements Action1 {
    /**
     * It holds no activity reference, so one instance can serve every subscriber.
     */
    private static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    private ErrorLogCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        MainActivity.ignoreError((Throwable) error);
    }
}

/*
 * Stateless singleton Action1 that casts each value to Throwable and passes it to the static
 * MainActivity.ignoreInviteError, so it needs no activity instance.
 */
package com.quaridor.premiumapp.home;

import rx.functions.Action1;

final class ErrorSinkCallback implements Action1 {
    private static final ErrorSinkCallback INSTANCE = new ErrorSinkCallback();

    private ErrorSinkCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        MainActivity.ignoreInviteError((Throwable) error);
    }
}

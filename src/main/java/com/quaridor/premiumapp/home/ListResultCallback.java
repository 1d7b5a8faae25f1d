/*
 * Action1 bound to a MainActivity that casts each emitted value to a raw List and passes it to the
 * activity's hireCandidates method.
 */
package com.quaridor.premiumapp.home;

import java.util.List;

import rx.functions.Action1;

final class ListResultCallback implements Action1 {
    private final MainActivity activity;

    private ListResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new ListResultCallback(activity);
    }

    @Override
    public void call(Object result) {
        this.activity.hireCandidates((List) result);
    }
}

/*
 * Action1 bound to a MainActivity that casts each emitted value to RestResponse and passes it to
 * onModulesLoaded. A value of any other type throws ClassCastException.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class RestResponseCallback implements Action1 {
    private final MainActivity activity;

    private RestResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new RestResponseCallback(activity);
    }

    @Override
    public void call(Object response) {
        this.activity.onModulesLoaded((RestResponse) response);
    }
}

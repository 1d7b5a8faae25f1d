/*
 * Action1 bound to a MainActivity that casts each emitted value to RestResponse and passes it to
 * onInvitesLoaded. Instances come only from the static create factory, because the constructor is
 * private.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class RestResponseUpdateCallback implements Action1 {
    private final MainActivity activity;

    private RestResponseUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new RestResponseUpdateCallback(activity);
    }

    @Override
    public void call(Object response) {
        this.activity.onInvitesLoaded((RestResponse) response);
    }
}

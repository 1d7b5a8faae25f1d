/*
 * Action1 that pairs each emitted RestResponse with an int array fixed at creation and passes both
 * to MainActivity.accumulateInviteCount.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class RestResponseWithIdsCallback implements Action1 {
    private final MainActivity activity;
    private final int[] ids;

    private RestResponseWithIdsCallback(MainActivity activity, int[] ids) {
        this.activity = activity;
        // The array reference is stored as given, not copied, so later changes by the caller are
        // seen when call runs.
        this.ids = ids;
    }

    public static Action1 create(MainActivity activity, int[] ids) {
        return new RestResponseWithIdsCallback(activity, ids);
    }

    @Override
    public void call(Object response) {
        this.activity.accumulateInviteCount(this.ids, (RestResponse) response);
    }
}

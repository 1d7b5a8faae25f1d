/*
 * RxJava callback that passes each emitted RestResponse to AddResourceActivity.onResourceCreated.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class AddResourceResponseHandler implements rx.functions.Action1 {
    private final AddResourceActivity activity;

    private AddResourceResponseHandler(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddResourceActivity activity) {
        return new AddResourceResponseHandler(activity);
    }

    @Override
    public void call(Object restResponse) {
        // The cast is not checked at compile time, so an emission that is not a RestResponse
        // throws ClassCastException when this callback runs.
        activity.onResourceCreated((RestResponse) restResponse);
    }
}

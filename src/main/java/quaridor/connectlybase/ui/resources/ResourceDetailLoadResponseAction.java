/*
 * Rx callback that delivers each emitted RestResponse to the activity's onResourceFetched.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ResourceDetailLoadResponseAction implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailLoadResponseAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Each item is cast to RestResponse, so an item of another type throws ClassCastException,
        // while a null passes the cast and reaches the activity as null.
        this.activity.onResourceFetched((RestResponse) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailLoadResponseAction(activity);
    }
}

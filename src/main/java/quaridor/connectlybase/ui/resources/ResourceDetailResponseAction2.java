/*
 * Rx callback that hands each emitted RestResponse to the activity's onCategoriesFetched.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ResourceDetailResponseAction2 implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailResponseAction2(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Items arrive as Object because the Action1 is raw, so an item of another type throws
        // ClassCastException here.
        this.activity.onCategoriesFetched((RestResponse) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailResponseAction2(activity);
    }
}

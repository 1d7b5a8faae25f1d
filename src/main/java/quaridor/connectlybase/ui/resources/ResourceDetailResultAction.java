/*
 * Rx callback that passes each emitted RestResponse to the activity's onResourceDeleted.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ResourceDetailResultAction implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailResultAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The cast from Object assumes a RestResponse, and any other type fails with
        // ClassCastException before the activity sees it.
        this.activity.onResourceDeleted((RestResponse) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailResultAction(activity);
    }
}

package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.b.b_2;

final class ResourceDetailResultAction implements b_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailResultAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Passes the result to onResourceDeleted; a non-RestResponse value throws
        // ClassCastException before the activity sees it.
        this.activity.onResourceDeleted((RestResponse) obj);
    }

    public static b_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailResultAction(activity);
    }
}

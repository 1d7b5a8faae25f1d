package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.b.b_2;

final class ResourceDetailLoadResponseAction implements b_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailLoadResponseAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Forwards the fetched result to onResourceFetched; a value that is not a RestResponse
        // throws ClassCastException first.
        this.activity.onResourceFetched((RestResponse) obj);
    }

    public static b_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailLoadResponseAction(activity);
    }
}

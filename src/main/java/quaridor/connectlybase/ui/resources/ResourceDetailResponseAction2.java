package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import rx.b.b_2;

final class ResourceDetailResponseAction2 implements b_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailResponseAction2(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Any value that is not a RestResponse or null throws ClassCastException here before
        // reaching the activity.
        this.activity.onCategoriesFetched((RestResponse) obj);
    }

    public static b_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailResponseAction2(activity);
    }
}

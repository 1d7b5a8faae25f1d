package quaridor.connectlybase.ui.resources;

import rx.b.b_2;

final class ResourceDetailLoadErrorAction implements b_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailLoadErrorAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Casts to Throwable, so only Throwable or null values reach onFetchError; others throw.
        this.activity.onFetchError((Throwable) obj);
    }

    public static b_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailLoadErrorAction(activity);
    }
}

package quaridor.connectlybase.ui.resources;

import rx.b.b_2;

final class ResourceDetailFailureAction implements b_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailFailureAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // Routes errors to onRemoveError; anything not a Throwable or null fails the cast here.
        this.activity.onRemoveError((Throwable) obj);
    }

    public static b_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailFailureAction(activity);
    }
}

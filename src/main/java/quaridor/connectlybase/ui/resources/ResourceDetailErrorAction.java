package quaridor.connectlybase.ui.resources;

import rx.b.b_2;

final class ResourceDetailErrorAction implements b_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailErrorAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument fails the cast; null passes through to onDeleteError unchanged.
        this.activity.onDeleteError((Throwable) obj);
    }

    public static b_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailErrorAction(activity);
    }
}

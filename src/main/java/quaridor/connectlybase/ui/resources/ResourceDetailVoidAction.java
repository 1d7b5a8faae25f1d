package quaridor.connectlybase.ui.resources;

import rx.b.a_2;

/**
 * Holds the activity for as long as this object is referenced; each a() call runs
 * cancelDeleteRequest.
 */
final class ResourceDetailVoidAction implements a_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailVoidAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.cancelDeleteRequest();
    }

    public static a_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailVoidAction(activity);
    }
}

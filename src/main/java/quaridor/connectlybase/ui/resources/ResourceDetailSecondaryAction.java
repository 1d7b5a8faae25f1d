package quaridor.connectlybase.ui.resources;

import rx.b.a_2;

final class ResourceDetailSecondaryAction implements a_2 {
    private final ResourceDetailActivity activity;

    private ResourceDetailSecondaryAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Calls cancelPersonalRemoval with no arguments each time a() runs; no state is kept here.
        this.activity.cancelPersonalRemoval();
    }

    public static a_2 create(ResourceDetailActivity activity) {
        return new ResourceDetailSecondaryAction(activity);
    }
}

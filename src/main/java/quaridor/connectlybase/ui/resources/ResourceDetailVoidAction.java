/*
 * Rx no-argument action that invokes the activity's cancelDeleteRequest each time it is called.
 */
package quaridor.connectlybase.ui.resources;

import rx.functions.Action0;

final class ResourceDetailVoidAction implements Action0 {
    private final ResourceDetailActivity activity;

    private ResourceDetailVoidAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        this.activity.cancelDeleteRequest();
    }

    /**
     * Each call returns a new action bound to the given activity.
     */
    public static Action0 create(ResourceDetailActivity activity) {
        return new ResourceDetailVoidAction(activity);
    }
}

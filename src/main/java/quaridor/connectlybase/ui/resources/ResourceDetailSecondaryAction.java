/*
 * Rx no-argument action that calls the activity's cancelPersonalRemoval on every invocation and
 * holds no state beyond the activity reference.
 */
package quaridor.connectlybase.ui.resources;

import rx.functions.Action0;

final class ResourceDetailSecondaryAction implements Action0 {
    private final ResourceDetailActivity activity;

    private ResourceDetailSecondaryAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        this.activity.cancelPersonalRemoval();
    }

    /**
     * Each call returns a new action bound to the given activity.
     */
    public static Action0 create(ResourceDetailActivity activity) {
        return new ResourceDetailSecondaryAction(activity);
    }
}

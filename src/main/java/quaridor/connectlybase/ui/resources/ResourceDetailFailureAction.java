/*
 * Rx callback that routes each received error to the activity's onRemoveError.
 */
package quaridor.connectlybase.ui.resources;

import rx.functions.Action1;

final class ResourceDetailFailureAction implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailFailureAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The cast assumes a Throwable arrives, and a value of another type raises
        // ClassCastException before the activity is reached.
        this.activity.onRemoveError((Throwable) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailFailureAction(activity);
    }
}

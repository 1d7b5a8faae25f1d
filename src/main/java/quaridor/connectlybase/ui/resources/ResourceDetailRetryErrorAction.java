/*
 * Rx callback that forwards each received error to the activity's onCategoriesError.
 */
package quaridor.connectlybase.ui.resources;

import rx.functions.Action1;

final class ResourceDetailRetryErrorAction implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailRetryErrorAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 delivers Object, so the value is cast to Throwable, and a non-Throwable
        // raises ClassCastException.
        this.activity.onCategoriesError((Throwable) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailRetryErrorAction(activity);
    }
}

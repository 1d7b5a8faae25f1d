/*
 * Rx callback that passes each received error to the activity's onFetchError.
 */
package quaridor.connectlybase.ui.resources;

import rx.functions.Action1;

final class ResourceDetailLoadErrorAction implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailLoadErrorAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The cast from Object is needed because Action1 is used without a type argument, and
        // input that is not a Throwable fails with ClassCastException.
        this.activity.onFetchError((Throwable) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailLoadErrorAction(activity);
    }
}

/*
 * Rx callback that hands each received error to the activity's onDeleteError.
 */
package quaridor.connectlybase.ui.resources;

import rx.functions.Action1;

final class ResourceDetailErrorAction implements Action1 {
    private final ResourceDetailActivity activity;

    private ResourceDetailErrorAction(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 receives Object, so the value is cast to Throwable, and any other type
        // raises ClassCastException here.
        this.activity.onDeleteError((Throwable) obj);
    }

    public static Action1 create(ResourceDetailActivity activity) {
        return new ResourceDetailErrorAction(activity);
    }
}

/*
 * RxJava callback that forwards each RestResponse to AddResourceActivity.onResourceUpdated.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class AddResourceSuccessAction implements rx.functions.Action1 {
    private final AddResourceActivity activity;

    private AddResourceSuccessAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddResourceActivity activity) {
        return new AddResourceSuccessAction(activity);
    }

    @Override
    public void call(Object restResponse) {
        // Because Action1 is raw, the type is checked only here at run time, and a wrong emission
        // type throws ClassCastException.
        activity.onResourceUpdated((RestResponse) restResponse);
    }
}

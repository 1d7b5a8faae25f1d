/*
 * RxJava callback that passes each emitted RestResponse to AddResourceActivity.onCategoriesLoaded.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class AddResourceResponseAction implements rx.functions.Action1 {
    private final AddResourceActivity activity;

    private AddResourceResponseAction(AddResourceActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddResourceActivity activity) {
        return new AddResourceResponseAction(activity);
    }

    @Override
    public void call(Object restResponse) {
        // The raw Action1 receives Object, so an item of another type throws ClassCastException
        // here instead of failing at compile time.
        activity.onCategoriesLoaded((RestResponse) restResponse);
    }
}

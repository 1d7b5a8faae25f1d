/*
 * RxJava callback that forwards each RestResponse to ResourcesFragment.onCategoriesLoaded.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class ResourcesUpdateResponseAction implements rx.functions.Action1 {
    private final ResourcesFragment presenter;

    private ResourcesUpdateResponseAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesUpdateResponseAction(presenter);
    }

    @Override
    public void call(Object restResponse) {
        // The type is checked only at run time, so an emission that is not a RestResponse throws
        // ClassCastException here.
        presenter.onCategoriesLoaded((RestResponse) restResponse);
    }
}

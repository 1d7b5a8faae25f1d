/*
 * Adapts an RxJava success callback to the categories fragment. Each emitted item is cast
 * unchecked to a RestResponse holding a list of ResourceCategory and handed to
 * onCategoriesResponse, so the stream it subscribes to must emit that type.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.ResourceCategory;

import java.util.List;

final class CategoriesResponseAction implements rx.functions.Action1 {

    private final ManageResourceCategoriesFragment fragment;

    private CategoriesResponseAction(ManageResourceCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ManageResourceCategoriesFragment fragment) {
        return new CategoriesResponseAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onCategoriesResponse((RestResponse<List<ResourceCategory>>) o);
    }
}

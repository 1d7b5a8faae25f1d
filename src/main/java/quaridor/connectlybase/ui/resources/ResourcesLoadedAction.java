/*
 * RxJava callback that calls ResourcesFragment.onDeleteResponse with a list fixed at creation and
 * each emitted RestResponse.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

import java.util.List;

final class ResourcesLoadedAction implements rx.functions.Action1 {
    private final ResourcesFragment presenter;
    /**
     * The raw List is stored by reference as given, so onDeleteResponse sees any changes the
     * caller makes to it before the response arrives.
     */
    private final List filteredList;

    private ResourcesLoadedAction(ResourcesFragment presenter, List filteredList) {
        this.presenter = presenter;
        this.filteredList = filteredList;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter, List filteredList) {
        return new ResourcesLoadedAction(presenter, filteredList);
    }

    @Override
    public void call(Object restResponse) {
        presenter.onDeleteResponse(filteredList, (RestResponse) restResponse);
    }
}

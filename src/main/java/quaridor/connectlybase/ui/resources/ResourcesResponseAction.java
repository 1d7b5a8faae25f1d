/*
 * RxJava callback that forwards each RestResponse to ResourcesFragment.onResourcesLoaded.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class ResourcesResponseAction implements rx.functions.Action1 {
    /**
     * The only state is this fragment, which is set once at creation.
     */
    private final ResourcesFragment presenter;

    private ResourcesResponseAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesResponseAction(presenter);
    }

    @Override
    public void call(Object restResponse) {
        // Shares its target with ResourcesDetailsResponseAction, and an emission of another type
        // throws ClassCastException.
        presenter.onResourcesLoaded((RestResponse) restResponse);
    }
}

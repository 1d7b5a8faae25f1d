/*
 * Adapts RxJava's raw Action1 interface to a single ResourcesFragment method, holding only the
 * fragment it targets.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * Routes each response to onResourcesLoaded on the fragment; non-RestResponse arguments fail
 * the cast.
 */
final class ResourcesDetailsResponseAction implements rx.functions.Action1 {
    /**
     * Set once at creation and never reassigned.
     */
    private final ResourcesFragment presenter;

    private ResourcesDetailsResponseAction(ResourcesFragment presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(ResourcesFragment presenter) {
        return new ResourcesDetailsResponseAction(presenter);
    }

    @Override
    public void call(Object restResponse) {
        // Same destination as ResourcesResponseAction: both call onResourcesLoaded on the
        // fragment.
        presenter.onResourcesLoaded((RestResponse) restResponse);
    }
}

package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.PersonalResource;

/**
 * Callback bound to one PersonalResource. Each value it receives is cast to RestResponse, so any
 * other type throws ClassCastException before onResourceDeleted runs.
 */
final class ResourceResponseAction implements rx.functions.Action1 {
    private final PersonalResourcesFragment screen;
    private final PersonalResource resource;

    private ResourceResponseAction(PersonalResourcesFragment screen,
                                   PersonalResource resource) {
        this.screen = screen;
        this.resource = resource;
    }

    public static rx.functions.Action1 create(PersonalResourcesFragment screen,
                                  PersonalResource resource) {
        return new ResourceResponseAction(screen, resource);
    }

    @Override
    public void call(Object o) {
        screen.onResourceDeleted(resource, (RestResponse) o);
    }
}

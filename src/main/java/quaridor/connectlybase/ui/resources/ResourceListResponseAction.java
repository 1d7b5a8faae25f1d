/*
 * Success subscriber for the category load; it casts the emitted item to a raw RestResponse and
 * passes it to onResourcesLoaded, which ignores unsuccessful responses.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class ResourceListResponseAction implements rx.functions.Action1 {
    private final ResourceListFragment owner;

    private ResourceListResponseAction(ResourceListFragment owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ResourceListFragment owner) {
        return new ResourceListResponseAction(owner);
    }

    @Override
    public void call(Object response) {
        owner.onResourcesLoaded((RestResponse) response);
    }
}

/*
 * Passes the response of a resource fetch to the detail activity's onResourceFetched, after
 * casting the raw Action1 argument to RestResponse.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RestResponse;

final class ResourceDetailResponseAction implements rx.functions.Action1 {
    private final ResourceDetailActivity owner;

    private ResourceDetailResponseAction(ResourceDetailActivity owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ResourceDetailActivity owner) {
        return new ResourceDetailResponseAction(owner);
    }

    @Override
    public void call(Object response) {
        owner.onResourceFetched((RestResponse) response);
    }
}

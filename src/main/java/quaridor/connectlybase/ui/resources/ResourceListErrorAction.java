/*
 * Error subscriber for the category load in ResourceListFragment; it keeps the transformer the
 * request was composed with, so onLoadError can compare the error text against that transformer's
 * network error message.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RetrofitTransformer;

final class ResourceListErrorAction implements rx.functions.Action1 {
    private final ResourceListFragment owner;
    private final RetrofitTransformer request;

    private ResourceListErrorAction(ResourceListFragment owner, RetrofitTransformer request) {
        this.owner = owner;
        this.request = request;
    }

    public static rx.functions.Action1 create(ResourceListFragment owner, RetrofitTransformer request) {
        return new ResourceListErrorAction(owner, request);
    }

    @Override
    public void call(Object throwable) {
        owner.onLoadError(request, (Throwable) throwable);
    }
}

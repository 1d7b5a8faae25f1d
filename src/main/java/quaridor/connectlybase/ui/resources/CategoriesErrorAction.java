/*
 * Adapts an RxJava error callback to the categories fragment. The created Action1 casts the
 * received object to Throwable and passes it to onLoadError. It also passes the request
 * transformer that built the load, so the fragment can compare the error text with that
 * transformer's network error message.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RetrofitTransformer;

final class CategoriesErrorAction implements rx.functions.Action1 {

    private final ManageResourceCategoriesFragment fragment;
    private final RetrofitTransformer request;

    private CategoriesErrorAction(ManageResourceCategoriesFragment fragment,
                                  RetrofitTransformer request) {
        this.fragment = fragment;
        this.request = request;
    }

    public static rx.functions.Action1 create(ManageResourceCategoriesFragment fragment,
                                  RetrofitTransformer request) {
        return new CategoriesErrorAction(fragment, request);
    }

    @Override
    public void call(Object throwable) {
        fragment.onLoadError(request, (Throwable) throwable);
    }
}

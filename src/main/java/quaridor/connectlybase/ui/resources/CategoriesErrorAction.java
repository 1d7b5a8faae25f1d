package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.RetrofitTransformer;

/**
 * Keeps the request so onLoadError can compare the error text with its network error message; the
 * argument must be a Throwable.
 */
final class CategoriesErrorAction implements rx.b.b_2 {

    private final ManageResourceCategoriesFragment fragment;
    private final RetrofitTransformer request;

    private CategoriesErrorAction(ManageResourceCategoriesFragment fragment,
                                  RetrofitTransformer request) {
        this.fragment = fragment;
        this.request = request;
    }

    public static rx.b.b_2 create(ManageResourceCategoriesFragment fragment,
                                  RetrofitTransformer request) {
        return new CategoriesErrorAction(fragment, request);
    }

    @Override
    public void call(Object throwable) {
        fragment.onLoadError(request, (Throwable) throwable);
    }
}

/*
 * Rx error callback that reports a failure to HomeFragment.onLoadError together with the
 * RetrofitTransformer captured at creation, so the fragment receives both the request object and
 * the error.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.RetrofitTransformer;


import rx.functions.Action1;

final class ThrowableWithRequestHandler implements Action1 {
    private final HomeFragment presenter;
    private final RetrofitTransformer request;

    private ThrowableWithRequestHandler(HomeFragment presenter, RetrofitTransformer request) {
        this.presenter = presenter;
        this.request = request;
    }

    public static Action1 create(HomeFragment presenter, RetrofitTransformer request) {
        return new ThrowableWithRequestHandler(presenter, request);
    }

    @Override
    public void call(Object o) {
        // The request is passed first, then the cast Throwable.
        presenter.onLoadError(request, (Throwable) o);
    }
}

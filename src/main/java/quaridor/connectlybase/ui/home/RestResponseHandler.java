/*
 * Rx success callback that passes the server's RestResponse to HomeFragment.onFeedsLoaded.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.RestResponse;


import rx.functions.Action1;

final class RestResponseHandler implements Action1 {
    private final HomeFragment presenter;

    private RestResponseHandler(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomeFragment presenter) {
        return new RestResponseHandler(presenter);
    }

    @Override
    public void call(Object o) {
        // Any item that is not a RestResponse throws ClassCastException.
        presenter.onFeedsLoaded((RestResponse) o);
    }
}

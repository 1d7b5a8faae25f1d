/*
 * Rx callback for a favourite toggle request. It keeps the affected user, so
 * HomeFragment.onFavouriteToggled receives that user along with the server's RestResponse.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Action1;

final class UserResponseHandler implements Action1 {
    private final HomeFragment presenter;
    private final BasicUser user;

    private UserResponseHandler(HomeFragment presenter, BasicUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    public static Action1 create(HomeFragment presenter, BasicUser user) {
        return new UserResponseHandler(presenter, user);
    }

    @Override
    public void call(Object o) {
        // The user is the one captured at creation, not one read from the response.
        presenter.onFavouriteToggled(user, (RestResponse) o);
    }
}

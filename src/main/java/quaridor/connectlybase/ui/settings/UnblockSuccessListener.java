/*
 * RxJava success callback for an unblock request. It casts each emitted item to RestResponse and
 * calls onUserUnblocked with that response and the user captured by create, so the activity knows
 * which user the reply belongs to.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;

final class UnblockSuccessListener implements rx.functions.Action1 {
    private final BlockedUsersActivity activity;
    private final BasicUser user;

    private UnblockSuccessListener(BlockedUsersActivity activity, BasicUser user) {
        this.activity = activity;
        this.user = user;
    }

    public static rx.functions.Action1 create(BlockedUsersActivity activity, BasicUser user) {
        return new UnblockSuccessListener(activity, user);
    }

    @Override
    public void call(Object o) {
        activity.onUserUnblocked(user, (RestResponse) o);
    }
}

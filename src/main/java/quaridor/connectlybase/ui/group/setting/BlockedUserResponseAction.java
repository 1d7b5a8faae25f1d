/*
 * Rx success callback that passes the RestResponse of an unblock request, plus the BasicUser fixed
 * at creation, to GroupBlockedUsersActivity.onUserUnblocked.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;

final class BlockedUserResponseAction implements rx.functions.Action1 {
    private final GroupBlockedUsersActivity activity;

    private final BasicUser user;

    private BlockedUserResponseAction(GroupBlockedUsersActivity activity, BasicUser user) {
        this.activity = activity;
        this.user = user;
    }

    public static rx.functions.Action1 create(GroupBlockedUsersActivity activity, BasicUser user) {
        return new BlockedUserResponseAction(activity, user);
    }

    @java.lang.Override
    public void call(Object __data) {
        // The raw Action1 receives Object, so an emitted item that is not a RestResponse fails
        // here with ClassCastException before the activity is reached.
        activity.onUserUnblocked(user, (RestResponse) __data);
    }
}

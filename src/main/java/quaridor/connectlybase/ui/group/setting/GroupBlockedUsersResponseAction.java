/*
 * Rx success callback that casts the emitted item to RestResponse and passes it to
 * GroupBlockedUsersActivity.showBlockedUsers; an item of any other type fails the cast with
 * ClassCastException.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.RestResponse;

final class GroupBlockedUsersResponseAction implements rx.functions.Action1 {
    private final GroupBlockedUsersActivity activity;

    private GroupBlockedUsersResponseAction(GroupBlockedUsersActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(GroupBlockedUsersActivity activity) {
        return new GroupBlockedUsersResponseAction(activity);
    }

    @java.lang.Override
    public void call(Object __data) {
        activity.showBlockedUsers((RestResponse) __data);
    }
}

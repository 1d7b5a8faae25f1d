/*
 * Rx error callback for loading blocked users that casts the emitted item to Throwable and passes
 * it, with the RetrofitTransformer captured at creation, to
 * GroupBlockedUsersActivity.showLoadError.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.RetrofitTransformer;

final class GroupBlockedUsersErrorAction implements rx.functions.Action1 {
    private final GroupBlockedUsersActivity activity;

    private final RetrofitTransformer session;

    private GroupBlockedUsersErrorAction(GroupBlockedUsersActivity activity, RetrofitTransformer session) {
        this.activity = activity;
        this.session = session;
    }

    public static rx.functions.Action1 create(GroupBlockedUsersActivity activity,
                             RetrofitTransformer session) {
        return new GroupBlockedUsersErrorAction(activity, session);
    }

    @java.lang.Override
    public void call(Object __data) {
        // The cast is needed because the raw Action1 delivers Object.
        activity.showLoadError(session, (Throwable) __data);
    }
}

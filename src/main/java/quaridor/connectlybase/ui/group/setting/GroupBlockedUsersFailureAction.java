/*
 * Rx error callback that casts the emitted item to Throwable and shows it through
 * GroupBlockedUsersActivity.showError; unlike the load-error action it carries no
 * RetrofitTransformer.
 */
package quaridor.connectlybase.ui.group.setting;

final class GroupBlockedUsersFailureAction implements rx.functions.Action1 {
    private final GroupBlockedUsersActivity activity;

    private GroupBlockedUsersFailureAction(GroupBlockedUsersActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(GroupBlockedUsersActivity activity) {
        return new GroupBlockedUsersFailureAction(activity);
    }

    @java.lang.Override
    public void call(Object __data) {
        activity.showError((Throwable) __data);
    }
}

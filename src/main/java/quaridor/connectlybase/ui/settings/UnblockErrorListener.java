/*
 * RxJava error callback for an unblock request. Each item is cast to Throwable and passed to the
 * activity's showError.
 */
package quaridor.connectlybase.ui.settings;

final class UnblockErrorListener implements rx.functions.Action1 {
    private final BlockedUsersActivity activity;

    private UnblockErrorListener(BlockedUsersActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(BlockedUsersActivity activity) {
        return new UnblockErrorListener(activity);
    }

    @Override
    public void call(Object o) {
        activity.showError((Throwable) o);
    }

}

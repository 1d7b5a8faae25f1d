/*
 * RxJava success callback for the blocked users load. It casts each emitted item to RestResponse
 * and passes it to the activity's onUsersLoaded, so any other item type fails with
 * ClassCastException.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.RestResponse;

final class LoadSuccessListener implements rx.functions.Action1 {

    private final BlockedUsersActivity activity;

    private LoadSuccessListener(BlockedUsersActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(BlockedUsersActivity activity) {
        return new LoadSuccessListener(activity);
    }

    @Override
    public void call(Object o) {
        activity.onUsersLoaded((RestResponse) o);
    }
}

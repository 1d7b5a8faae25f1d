/*
 * Rx error callback that passes each Throwable to UserProfileActivity.onUserLoadError; it differs
 * from UserProfileErrorAction2 only in which activity method it calls.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class UserProfileLoadErrorAction implements Action1<Throwable> {

    private final UserProfileActivity activity;

    private UserProfileLoadErrorAction(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(UserProfileActivity activity) {
        return new UserProfileLoadErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onUserLoadError(throwable);
    }
}

/*
 * Rx error callback that forwards any Throwable to UserProfileActivity.onLoadError;
 * UserProfileLoadErrorAction routes to onUserLoadError instead, so choose the one that matches the
 * request.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class UserProfileErrorAction2 implements Action1<Throwable> {
    private final UserProfileActivity activity;

    private UserProfileErrorAction2(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(UserProfileActivity activity) {
        return new UserProfileErrorAction2(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onLoadError(throwable);
    }
}

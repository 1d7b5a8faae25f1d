/*
 * An Action1 that casts each received item to Throwable and passes it to
 * PersonalChatActivity.onFavouriteError; an item of any other type raises ClassCastException
 * before the activity is reached.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatRefreshFailureHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatRefreshFailureHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatRefreshFailureHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.onFavouriteError((Throwable) object);
    }
}

/*
 * Casts each received item to BasicUser and passes it to PersonalChatActivity.startUserProfile, so
 * an RxJava stream of users drives that method directly.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class ChatUserHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatUserHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatUserHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.startUserProfile((BasicUser) object);
    }
}

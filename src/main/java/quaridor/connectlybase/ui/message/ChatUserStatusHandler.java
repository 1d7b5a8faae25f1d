/*
 * Casts each received item to UserStatus and forwards it to PersonalChatActivity.updateUserStatus,
 * adapting that method to RxJava's Action1 callback.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.UserStatus;

import rx.functions.Action1;

final class ChatUserStatusHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatUserStatusHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatUserStatusHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.updateUserStatus((UserStatus) object);
    }
}

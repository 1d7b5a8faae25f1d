/*
 * Casts each received item to BasicUser and hands it to PersonalChatActivity.updateUserInfo; an
 * item of another type fails with ClassCastException before the activity is called.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class ChatUserLoadHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatUserLoadHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatUserLoadHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.updateUserInfo((BasicUser) object);
    }
}

/*
 * Casts each received item to Throwable and forwards it to PersonalChatActivity.onProfileError, so
 * that method can serve as an Action1 error callback.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatStatusFailureHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatStatusFailureHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatStatusFailureHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.onProfileError((Throwable) object);
    }
}

/*
 * Casts each item it receives to Throwable and hands it to PersonalChatActivity.onClearChatError,
 * so that activity method can serve as an RxJava error callback.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatSendFailureHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatSendFailureHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatSendFailureHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.onClearChatError((Throwable) object);
    }
}

/*
 * An RxJava Action1 that casts each received item to Throwable and hands it to
 * PersonalChatActivity.onBlockError; an item that is not a Throwable raises ClassCastException.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatFailureHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatFailureHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatFailureHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.onBlockError((Throwable) object);
    }
}

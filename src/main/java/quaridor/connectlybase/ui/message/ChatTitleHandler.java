/*
 * Casts each received item to CharSequence and passes it to PersonalChatActivity.filterMessages;
 * an item of another type raises ClassCastException.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ChatTitleHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatTitleHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatTitleHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.filterMessages((CharSequence) object);
    }
}

/*
 * An Action1 that casts each received item to RestResponse and passes it to
 * PersonalChatActivity.onChatCleared; an item of another type fails with ClassCastException.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class ChatResponseHandler implements Action1 {
    private final PersonalChatActivity activity;

    private ChatResponseHandler(PersonalChatActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(PersonalChatActivity activity) {
        return new ChatResponseHandler(activity);
    }

    @Override
    public void call(Object object) {
        this.activity.onChatCleared((RestResponse) object);
    }
}

/*
 * Rx success callback for deletePersonalResource. It keeps the message the request was for, since
 * the reply is only a RestResponse<Void>, and passes both to handleStarResult so a successful
 * reply can update that message.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.Message;

import rx.functions.Action1;

final class MessageStatusAction implements Action1 {

    private final ChatMediaFragment2 fragment;
    private final Message message;

    private MessageStatusAction(ChatMediaFragment2 fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    public static Action1 create(ChatMediaFragment2 fragment, Message message) {
        return new MessageStatusAction(fragment, message);
    }

    @Override
    public void call(Object args) {
        fragment.handleStarResult(message, (RestResponse<Void>) args);
    }
}

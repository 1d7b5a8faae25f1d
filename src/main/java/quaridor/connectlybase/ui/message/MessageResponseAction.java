/*
 * Rx success callback that casts each emitted value to RestResponse and passes it to the
 * controller's onLikeResponse, together with the message captured at creation. A value of another
 * type throws ClassCastException before the controller runs.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.Message;

import rx.functions.Action1;

final class MessageResponseAction implements Action1 {
    private final ChatFragment controller;
    private final Message message;

    private MessageResponseAction(ChatFragment controller, Message message) {
        this.controller = controller;
        this.message = message;
    }

    /**
     * The message is fixed at construction, so each message needs its own action.
     */
    public static Action1 create(ChatFragment controller, Message message)  {
        return new MessageResponseAction(controller, message);
    }

    @Override
    public void call(Object object) {
        controller.onLikeResponse(
                message, (RestResponse)object
        );
    }
}

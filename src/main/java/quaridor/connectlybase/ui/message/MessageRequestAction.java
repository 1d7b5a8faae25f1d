/*
 * Rx success callback that casts each emitted value to RestResponse and passes it, together with
 * the message captured at creation, to the controller's onUnlikeResponse. A value of another type
 * throws ClassCastException before the controller is called.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.Message;

import rx.functions.Action1;

final class MessageRequestAction implements Action1  {
    private final ChatFragment controller;
    private final Message message;

    private MessageRequestAction(ChatFragment controller, Message message) {
        this.controller = controller;
        this.message = message;
    }

    /**
     * The message is fixed here, so a separate action is needed for each message.
     */
    public static Action1 create(ChatFragment controller,
                 Message message)    {
        return new MessageRequestAction(controller, message);
    }

    @Override
    public void call(Object object) {
        controller.onUnlikeResponse(
                message, (RestResponse)object
        );
    }
}

/*
 * Carries a socket.io acknowledgement for a user-introduction response back to the chat screen.
 * The factory stores the controller, the introduction message, the response that was sent and the
 * chat message. When the server acknowledges, call hands all four, together with the unparsed ack
 * arguments, to applyIntroductionResponse.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.UserIntroductionMessage;

import io.socket.client.Ack;

final class IntroductionSocketListener implements Ack  {
    private final ChatFragment controller;
    private final UserIntroductionMessage userIntroductionMessage;
    private final UserIntroductionMessage.Response response;
    private final Message message;

    private IntroductionSocketListener(ChatFragment controller, UserIntroductionMessage userIntroductionMessage,
                                       UserIntroductionMessage.Response response,
                                       Message message) {
        this.controller = controller;
        this.userIntroductionMessage = userIntroductionMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only entry point, and it exposes only the
     * Ack type.
     */
    public static Ack create(ChatFragment controller, UserIntroductionMessage userIntroductionMessage,
                           UserIntroductionMessage.Response response, Message message) {
        return new IntroductionSocketListener(
                controller, userIntroductionMessage, response, message
        );
    }

    @Override
    public void call(Object... args) {
        controller.applyIntroductionResponse(
                userIntroductionMessage, response, message, args);
    }
}

/*
 * Delivers a socket.io acknowledgement for a like/dislike poll response to the chat screen. The
 * factory captures the controller, poll message, response and chat message. When the server
 * acknowledges, call passes them with the raw ack arguments to applyLikeDislikeResponse, leaving
 * all parsing to the controller.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;

import io.socket.client.Ack;

final class PollVoteSocketListener implements Ack  {
    private final ChatFragment controller;
    private final LikeDislikePollMessage pollMessage;
    private final LikeDislikePollMessage.Response response;
    private final Message message;

    private PollVoteSocketListener(ChatFragment controller, LikeDislikePollMessage pollMessage,
                                   LikeDislikePollMessage.Response response,
                                   Message message)    {
        this.controller = controller;
        this.pollMessage = pollMessage;
        this.response = response;
        this.message = message;
    }

    /**
     * The constructor is private, so instances come only from here, typed as Ack.
     */
    public static Ack create(ChatFragment controller, LikeDislikePollMessage pollMessage,
                           LikeDislikePollMessage.Response response, Message message) {
        return new PollVoteSocketListener(controller, pollMessage, response,
                message);
    }

    @Override
    public void call(Object... args) {
        controller.applyLikeDislikeResponse(pollMessage, response,
                message, args);
    }
}

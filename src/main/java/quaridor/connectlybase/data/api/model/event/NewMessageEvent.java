package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * An immutable event pairing a Message with the name of the socket event it came with.
 */
public class NewMessageEvent {

    public final Message message;
    public final String socketEvent;

    /**
     * The socket event name is the first argument, even though the message field is declared
     * first.
     */
    public NewMessageEvent(String socketEvent, Message message) {
        this.message = message;
        this.socketEvent = socketEvent;
    }
}

package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * An immutable event carrying a Message whose status changed.
 */
public class MessageStatusChangeEvent {

    public final Message message;

    public MessageStatusChangeEvent(Message message) {
        this.message = message;
    }
}

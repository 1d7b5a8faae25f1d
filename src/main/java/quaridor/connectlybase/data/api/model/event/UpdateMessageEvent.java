package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * An immutable event carrying a Message that was updated.
 */
public class UpdateMessageEvent {
    public final Message message;

    public UpdateMessageEvent(Message message) {
        this.message = message;
    }
}

package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.message.Message;

/**
 * An immutable event carrying a group Message whose per-user status changed.
 */
public class GroupUserMessageStatusChangeEvent {

    public final Message message;

    public GroupUserMessageStatusChangeEvent(Message message) {
        this.message = message;
    }
}

package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.Chat;

/**
 * An immutable event carrying the Chat that an auto-destruct action applies to.
 */
public class AutoDestructMessageEvent {

    public final Chat chat;

    public AutoDestructMessageEvent(Chat chat) {
        this.chat = chat;
    }
}

package quaridor.connectlybase.data.api.model.event;

import quaridor.connectlybase.data.api.model.Chat;

/**
 * An immutable event naming the Chat that was cleared.
 */
public class ChatClearEvent {
    public final Chat chat;

    public ChatClearEvent(Chat chat) {
        this.chat = chat;
    }
}

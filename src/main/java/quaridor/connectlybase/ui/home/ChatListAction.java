/*
 * Adapts a chat and its fragment into an RxJava Action1: each emitted value is cast to a List and
 * passed, with the stored chat, to the fragment's markMessagesRead.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.Chat;

import java.util.List;

import rx.functions.Action1;

final class ChatListAction implements Action1 {
    private final ChatListFragment fragment;
    private final Chat chat;

    public static Action1 create(ChatListFragment fragment, Chat chat) {
        return new ChatListAction(fragment, chat);
    }

    private ChatListAction(ChatListFragment fragment, Chat chat) {
        this.fragment = fragment;
        this.chat = chat;
    }

    @Override
    public void call(Object o) {
        fragment.markMessagesRead(chat, (List) o);
    }
}

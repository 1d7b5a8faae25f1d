/*
 * Rx callback for a chat deletion request. It remembers which chat was targeted, so the fragment's
 * onChatDeleted receives both that chat and the server's RestResponse.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.Chat;


import rx.functions.Action1;

final class ChatResponseHandler implements Action1 {
    private final ChatListFragment fragment;
    private final Chat chat;

    private ChatResponseHandler(ChatListFragment fragment, Chat chat) {
        this.fragment = fragment;
        this.chat = chat;
    }

    public static Action1 create(ChatListFragment fragment, Chat chat) {
        return new ChatResponseHandler(fragment, chat);
    }

    @Override
    public void call(Object o) {
        // The item must be a RestResponse, or the cast throws.
        fragment.onChatDeleted(chat, (RestResponse) o);
    }
}

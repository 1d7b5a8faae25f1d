/*
 * Rx callback that delivers a reloaded Feed to ChatListFragment.updateChatItem, tagged with the
 * chat id captured when the handler was created.
 */
package quaridor.connectlybase.ui.home;


import rx.functions.Action1;

final class FeedResponseHandler implements Action1 {
    private final ChatListFragment fragment;
    private final String chatId;

    private FeedResponseHandler(ChatListFragment fragment, String chatId) {
        this.fragment = fragment;
        this.chatId = chatId;
    }

    public static Action1 create(ChatListFragment fragment, String chatId) {
        return new FeedResponseHandler(fragment, chatId);
    }

    @Override
    public void call(Object o) {
        // A null item passes the cast and reaches updateChatItem unchanged.
        fragment.updateChatItem(chatId, (Feed) o);
    }
}

/*
 * This is the last Rx map step of FeedLoader.loadFeed. It binds the chat and its prebuilt feed so
 * FeedLoader.fillChatFeed can complete the mapped result.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.Chat;


import rx.functions.Func1;

final class ChatFeedMapper implements Func1 {
    private final FeedLoader loader;
    private final Chat chat;
    private final Feed feed;

    private ChatFeedMapper(FeedLoader loader, Chat chat, Feed feed) {
        this.loader = loader;
        this.chat = chat;
        this.feed = feed;
    }

    public static Func1 create(FeedLoader loader, Chat chat, Feed feed) {
        return new ChatFeedMapper(loader, chat, feed);
    }

    @Override
    public Object call(Object o) {
        // The incoming item is null when the earlier user or group mapper dropped the feed.
        return loader.fillChatFeed(chat, feed, (Feed) o);
    }
}

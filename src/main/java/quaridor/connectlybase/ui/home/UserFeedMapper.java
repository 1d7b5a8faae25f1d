/*
 * Rx map step in FeedLoader.loadFeed that completes a P2P chat's Feed from the emitted user, or
 * yields null to drop it.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.BasicUser;


import rx.functions.Func1;

final class UserFeedMapper implements Func1 {
    private final FeedLoader loader;
    private final boolean includeInactive;
    private final Feed feed;

    private UserFeedMapper(FeedLoader loader, boolean includeInactive, Feed feed) {
        this.loader = loader;
        this.includeInactive = includeInactive;
        this.feed = feed;
    }

    public static Func1 create(FeedLoader loader, boolean includeInactive, Feed feed) {
        return new UserFeedMapper(loader, includeInactive, feed);
    }

    @Override
    public Object call(Object o) {
        // The stored flag becomes fillUserFeed's excludeInactivePeople, so with true a
        // non-favourite user maps to null.
        return loader.fillUserFeed(includeInactive, feed, (BasicUser) o);
    }
}

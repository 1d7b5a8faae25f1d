/*
 * Rx map step in FeedLoader.loadFeed that completes a group chat's Feed from the emitted group, or
 * yields null to drop it.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.BasicGroup;


import rx.functions.Func1;

final class GroupFeedMapper implements Func1 {
    private final FeedLoader loader;
    private final boolean includeInactive;
    private final Feed feed;

    private GroupFeedMapper(FeedLoader loader, boolean includeInactive, Feed feed) {
        this.loader = loader;
        this.includeInactive = includeInactive;
        this.feed = feed;
    }

    public static Func1 create(FeedLoader loader, boolean includeInactive, Feed feed) {
        return new GroupFeedMapper(loader, includeInactive, feed);
    }

    @Override
    public Object call(Object o) {
        // The stored flag is passed as fillGroupFeed's excludeInactivePeople argument, so true
        // drops non-favourite groups.
        return loader.fillGroupFeed(includeInactive, feed, (BasicGroup) o);
    }
}

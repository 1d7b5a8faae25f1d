/*
 * RxJava Action1 bound to one Feed and its ChatListFragment; each emitted value is cast to
 * RestResponse and passed, with the feed, to the fragment's onFavouriteUpdated.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class FeedResponseAction implements Action1 {
    private final ChatListFragment fragment;
    private final Feed feed;

    public static Action1 create(ChatListFragment fragment, Feed feed) {
        return new FeedResponseAction(fragment, feed);
    }

    private FeedResponseAction(ChatListFragment fragment, Feed feed) {
        this.fragment = fragment;
        this.feed = feed;
    }

    @Override
    public void call(Object o) {
        fragment.onFavouriteUpdated(feed, (RestResponse) o);
    }
}

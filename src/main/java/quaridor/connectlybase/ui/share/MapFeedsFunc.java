/*
 * Rx map step that casts the emitted chat list to a List and passes it to the fragment's
 * mapToFeeds. It emits the feed list returned.
 */
package quaridor.connectlybase.ui.share;

import java.util.List;

final class MapFeedsFunc implements rx.functions.Func1 {

    private final ShareFeedsFragment fragment;

    private MapFeedsFunc(ShareFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(ShareFeedsFragment fragment) {
        return new MapFeedsFunc(fragment);
    }

    @Override
    public Object call(Object chats) {
        return fragment.mapToFeeds((List) chats);
    }
}

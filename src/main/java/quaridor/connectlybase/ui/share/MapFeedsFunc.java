package quaridor.connectlybase.ui.share;

import java.util.List;

/**
 * Passes the emitted chat list to mapToFeeds. The value must be a List.
 */
final class MapFeedsFunc implements rx.b.e_2 {

    private final ShareFeedsFragment fragment;

    private MapFeedsFunc(ShareFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.e_2 create(ShareFeedsFragment fragment) {
        return new MapFeedsFunc(fragment);
    }

    @Override
    public Object call(Object chats) {
        return fragment.mapToFeeds((List) chats);
    }
}

package quaridor.connectlybase.ui.share;

import java.util.List;

/**
 * Hands the emitted feed list to setFeeds. The value must be a List.
 */
final class SetFeedsAction implements rx.b.b_2 {

    private final ShareFeedsFragment fragment;

    private SetFeedsAction(ShareFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.b_2 create(ShareFeedsFragment fragment) {
        return new SetFeedsAction(fragment);
    }

    @Override
    public void call(Object feeds) {
        fragment.setFeeds((List) feeds);
    }
}

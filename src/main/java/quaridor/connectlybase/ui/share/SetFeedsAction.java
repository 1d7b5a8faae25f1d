/*
 * Rx success callback that casts the emitted object to a List and hands it to the fragment's
 * setFeeds, which replaces the adapter's rows.
 */
package quaridor.connectlybase.ui.share;

import java.util.List;

final class SetFeedsAction implements rx.functions.Action1 {

    private final ShareFeedsFragment fragment;

    private SetFeedsAction(ShareFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ShareFeedsFragment fragment) {
        return new SetFeedsAction(fragment);
    }

    @Override
    public void call(Object feeds) {
        fragment.setFeeds((List) feeds);
    }
}

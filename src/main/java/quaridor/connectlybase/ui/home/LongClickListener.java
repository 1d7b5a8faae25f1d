/*
 * Android long-click listener that lets the feed view holder handle a long press and returns the
 * holder's answer to the view.
 */
package quaridor.connectlybase.ui.home;

import android.view.View;


final class LongClickListener implements View.OnLongClickListener {
    private final ChatListFragment.FeedViewHolder presenter;

    private LongClickListener(ChatListFragment.FeedViewHolder presenter) {
        this.presenter = presenter;
    }

    public static View.OnLongClickListener create(ChatListFragment.FeedViewHolder presenter) {
        return new LongClickListener(presenter);
    }

    @Override
    public boolean onLongClick(View view) {
        // True marks the long press as consumed; false lets Android continue its default
        // long-press handling.
        return presenter.onItemLongClick(view);
    }
}

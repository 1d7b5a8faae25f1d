/*
 * Android click listener that delegates each click to the owning feed view holder's onItemClick,
 * passing the clicked view through unchanged.
 */
package quaridor.connectlybase.ui.home;

import android.view.View;


final class ClickListener implements View.OnClickListener {
    private final ChatListFragment.FeedViewHolder presenter;

    private ClickListener(ChatListFragment.FeedViewHolder presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ChatListFragment.FeedViewHolder presenter) {
        return new ClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        presenter.onItemClick(view);
    }
}

/*
 * Click listener bound to one feed row holder. Each click on the row view is handed to that
 * holder's onItemClicked, which looks up the tapped row's adapter position.
 */
package quaridor.connectlybase.ui.share;

import android.view.View;

final class FeedClickListener implements View.OnClickListener {

    private final ShareFeedsFragment.FeedViewHolder holder;

    private FeedClickListener(ShareFeedsFragment.FeedViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(ShareFeedsFragment.FeedViewHolder holder) {
        return new FeedClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClicked(v);
    }
}

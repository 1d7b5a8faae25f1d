/*
 * Click handler for a like/dislike poll row holder. A click calls the adapter's
 * onLikeDislikeUserClick with that holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class UserRowClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * The holder is the only row context kept; no position or message is stored.
     */
    private final ChatAdapter.LikeDislikePollViewHolder holder;

    private UserRowClickListener(ChatAdapter owner, ChatAdapter.LikeDislikePollViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public static View.OnClickListener create(ChatAdapter owner, ChatAdapter.LikeDislikePollViewHolder holder) {
        return new UserRowClickListener(owner, holder);
    }

    @Override
    public void onClick(View view) {
        this.owner.onLikeDislikeUserClick(this.holder, view);
    }
}

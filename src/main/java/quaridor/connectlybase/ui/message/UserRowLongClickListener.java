/*
 * Long-click handler for a like/dislike poll row that calls the static
 * ChatAdapter.onLikeDislikeLongClick with its holder and the view.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class UserRowLongClickListener implements View.OnLongClickListener {
    private final ChatAdapter.LikeDislikePollViewHolder holder;

    private UserRowLongClickListener(ChatAdapter.LikeDislikePollViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(ChatAdapter.LikeDislikePollViewHolder holder) {
        return new UserRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View view) {
        // Passes that boolean back to Android as the consumed flag.
        return ChatAdapter.onLikeDislikeLongClick(this.holder, view);
    }
}

/*
 * Click handler that fixes a row position and a LikeDislikePollMessage at creation. On a click it
 * forwards both, with the view, to the adapter's onLikeDislikeContentClick.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;

import android.view.View;

final class LikeDislikePollClickListener implements View.OnClickListener {
    private final ChatAdapter owner;
    /**
     * This is the position given at creation. Later shifts in the list do not update it.
     */
    private final int position;
    private final LikeDislikePollMessage poll;

    private LikeDislikePollClickListener(ChatAdapter owner, int position, LikeDislikePollMessage poll) {
        this.owner = owner;
        this.position = position;
        this.poll = poll;
    }

    public static View.OnClickListener create(ChatAdapter owner, int position, LikeDislikePollMessage poll) {
        return new LikeDislikePollClickListener(owner, position, poll);
    }

    @Override
    public void onClick(View view) {
        this.owner.onLikeDislikeContentClick(this.position, this.poll, view);
    }
}

package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener bound to one AttachPostActivity.AttachmentViewHolder: each click calls that
 * holder's onRemoveClick with the clicked view, so each holder needs its own instance.
 */
final class PostHandlerClickListener implements View.OnClickListener {
    private final AttachPostActivity.AttachmentViewHolder target;

    private PostHandlerClickListener(AttachPostActivity.AttachmentViewHolder target) {
        this.target = target;
    }

    public static View.OnClickListener create(AttachPostActivity.AttachmentViewHolder target) {
        return new PostHandlerClickListener(target);
    }

    @Override
    public void onClick(View v) {
        target.onRemoveClick(v);
    }
}

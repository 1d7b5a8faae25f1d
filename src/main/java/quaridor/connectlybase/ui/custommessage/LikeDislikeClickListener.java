package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that forwards the clicked view to AttachLikeDislikeActivity.onAttachImageClicked;
 * it keeps no state beyond the activity reference.
 */
final class LikeDislikeClickListener implements View.OnClickListener {
    private final AttachLikeDislikeActivity activity;

    private LikeDislikeClickListener(AttachLikeDislikeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachLikeDislikeActivity activity) {
        return new LikeDislikeClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAttachImageClicked(v);
    }
}

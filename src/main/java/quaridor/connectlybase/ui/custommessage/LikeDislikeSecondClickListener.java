package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Click listener that forwards the clicked view to AttachLikeDislikeActivity.onSubmitClicked; it
 * is built only through create and keeps just the activity reference.
 */
final class LikeDislikeSecondClickListener implements View.OnClickListener {
    private final AttachLikeDislikeActivity activity;

    private LikeDislikeSecondClickListener(AttachLikeDislikeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachLikeDislikeActivity activity) {
        return new LikeDislikeSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClicked(v);
    }
}
